// Stand-in for the Bukkit server: a task run on the main thread, a tick being 50 ms.
package org.bukkit.scheduler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private ScheduledFuture<?> task;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		task = Bukkit.mainThread.scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}

	public void cancel() {
		task.cancel(false);
	}
}
