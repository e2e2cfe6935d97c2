// Stand-in for the Bukkit server: its players, listeners and one main thread.
package org.bukkit;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static final ScheduledThreadPoolExecutor mainThread = new ScheduledThreadPoolExecutor(1);
	static final Map<String, Player> players = new HashMap<>();
	static PluginManager pluginManager;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Holder ignored and size unchecked here; Bukkit keeps the holder and requires a multiple of
	 * 9.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values().stream().filter(Player::isOnline).toList();
	}
}
