// Stand-in for the Bukkit server: the console start. It enables the plug-in that plugin.yml names, then runs each
// line of standard input on the main thread: join NAME, quit NAME, perm NAME NODE, click NAME SLOT, wait SECONDS,
// NAME /COMMAND ARGS or /COMMAND ARGS (typed by the console).
package org.bukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutionException;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
	private static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		start();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			run(in.nextLine());
		}
		Bukkit.mainThread.shutdownNow();
	}

	public static void start() throws Exception {
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(description);
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
		// The tasks of an earlier start end with it.
		run(() -> {
			Bukkit.mainThread.getQueue().clear();
			plugin.onEnable();
		});
	}

	public static void run(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		if(w[0].equals("wait")) {
			Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
		} else if(!line.isBlank()) {
			run(() -> {
				if(w[0].startsWith("/") || w[1].startsWith("/")) {
					int at = w[0].startsWith("/") ? 0 : 1;
					CommandSender sender = at == 0 ? message -> System.out.println("[CONSOLE] " + message) : (Player) Bukkit.getOfflinePlayer(w[0]);
					plugin.getCommand(w[at].substring(1)).execute(sender, w[at].substring(1), Arrays.copyOfRange(w, at + 1, w.length));
					return;
				}
				Player p = (Player) Bukkit.getOfflinePlayer(w[1]);
				switch(w[0]) {
					case "join" -> {
						p.online = p.played = true;
						Bukkit.pluginManager.callEvent(new PlayerJoinEvent(p));
					}
					case "quit" -> p.online = false;
					case "perm" -> p.permissions.add(w[2]);
					case "click" -> Bukkit.pluginManager.callEvent(new InventoryClickEvent(p, Integer.parseInt(w[2])));
					default -> System.out.println("Unknown line: " + line);
				}
			});
		}
	}

	private interface Job {
		void run() throws Exception;
	}

	private static void run(Job job) throws InterruptedException {
		try {
			Bukkit.mainThread.submit(() -> {
				job.run();
				return null;
			}).get();
		} catch(ExecutionException e) {
			System.out.println(e.getCause());
		}
	}
}
