/*
 * Greets each joining player with a plugin banner, and when the joiner has one hard-coded name,
 * announces the arrival to everyone online, that player included.
 */
package me.pelsavio.report.events;

import me.pelsavio.report.command.Cmd;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		p.sendMessage(Cmd.tag + ChatColor.GREEN + "" + ChatColor.BOLD + "This server is using, VReport V1.2!");
		if(p.getName().equals("ExampleDev")) {
			for(Player online : Bukkit.getOnlinePlayers()) {
				online.sendMessage(" ");
				online.sendMessage(Cmd.tag + ChatColor.GREEN + "The developer of VReport v1.2 has just joined the server!");
				online.sendMessage(" ");
			}
		} else {
			return;
		}
	}
}
