/*
 * Turns clicks in the shared report inventory into report removals. Every click while that
 * inventory is open is cancelled so no paper can be taken; players without report.remove only get
 * a message. With the permission, the clicked slot index is used as the index into the config's
 * "Reports" list, then the config is saved and the inventory rebuilt. This works because Utilities
 * clears the inventory and adds one item per report in list order from slot 0.
 */
package me.pelsavio.report.events;

import java.util.List;

import me.pelsavio.report.command.Cmd;
import me.pelsavio.report.handlers.Utilities;
import me.pelsavio.report.main.Report;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClick implements Listener {
	private Report main;
	private Utilities utili;
	public InventoryClick(Report m, Utilities u) {
		this.main = m;
		this.utili = u;
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// The cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();
		try {
			if(!e.getInventory().equals(Utilities.list)) {
				return;
			}
			if(p.hasPermission("report.remove"))  {
				e.setCancelled(true);
				// A click in the player's own inventory below the list removes nothing.
				if(!Utilities.list.equals(e.getClickedInventory())) {
					return;
				}
				List<String> reports = (List<String>) main.getConfig().getList("Reports");
				int slot = e.getSlot();
				// Clicking slot 2 removes the third report; an empty slot past the list's end
				// throws IndexOutOfBoundsException, caught below, so nothing is removed or saved.
				reports.remove(slot);
				e.getWhoClicked().sendMessage(Cmd.tag + ChatColor.GREEN + "You've removed a report!");
				main.saveConfig();
				utili.updateListInventory();
			} else {
				e.setCancelled(true);
				p.sendMessage(Cmd.tag + ChatColor.RED + "You don't have permission to remove reports!");
				return;
			}
			
		} catch(IndexOutOfBoundsException ioobe) {
			return;
		} catch(NullPointerException nullp) {
			return;
		}
	}
}
