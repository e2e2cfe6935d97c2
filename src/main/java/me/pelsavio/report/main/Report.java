/*
 * Plugin entry point: ensures the config has a "Reports" list, merges defaults, reads the message
 * prefix, creates the cooldown map, then registers both listeners and the /report executor. The
 * cooldown map is static so Cmd reaches it through the class.
 */
package me.pelsavio.report.main;

import java.util.ArrayList;
import java.util.HashMap;

import me.pelsavio.report.command.Cmd;
import me.pelsavio.report.events.InventoryClick;
import me.pelsavio.report.events.PlayerJoin;
import me.pelsavio.report.handlers.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Report extends JavaPlugin {
	public static HashMap<String, Integer> cooldown;
	@Override
	public void onEnable() {
		// Make sure the "Reports" list exists before the handlers read it.
		if(getConfig().getList("Reports") == null) {
			getConfig().set("Reports", new ArrayList<String>());
			saveConfig();
		}
		// Keys missing from the saved config are filled from the bundled defaults, then written
		// out.
		getConfig().options().copyDefaults(true);
		saveConfig();
		Cmd.tag = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix-tag"));
		cooldown = new HashMap<>();
		// Separate Utilities objects here and below still share the one static inventory.
		Bukkit.getPluginManager().registerEvents(new InventoryClick(this, new Utilities(this)), this);
		Bukkit.getPluginManager().registerEvents(new PlayerJoin(), this);
		getCommand("report").setExecutor(new Cmd(this, new Utilities(this)));
	}
}
