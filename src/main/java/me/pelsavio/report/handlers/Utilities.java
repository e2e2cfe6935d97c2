/*
 * Holds the single shared 54-slot report inventory and refills it from the config's "Reports"
 * list. The inventory is static and created only when still null, so the two Utilities instances
 * made at enable and the click listener all use the same one.
 */
package me.pelsavio.report.handlers;

import java.util.Arrays;
import java.util.List;

import me.pelsavio.report.main.Report;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utilities {
	
	private Report main;
	
	public static Inventory list;
	
	public Utilities(Report m) {
		if(list == null) {
			list = Bukkit.createInventory(null, 54, ChatColor.RED + "List Of Report(s)");
		}
		this.main = m;
	}
	
	public void updateListInventory() {
		try { 
			List<String> reports = (List<String>) main.getConfig().getList("Reports");
			// Clearing first drops removed reports and restarts filling at slot 0, keeping slot
			// index equal to list index.
			list.clear();
			for(int i = 0; i < reports.size(); i++) {
				ItemStack item = new ItemStack(Material.PAPER, 64, (short) 0);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName("§aReport: ");
				meta.setLore(Arrays.asList(reports.get(i)));
				item.setItemMeta(meta);
				// addItem fills the first free slot; once all 54 are used, further reports do not
				// appear.
				list.addItem(item);
			}
		} catch(IndexOutOfBoundsException ioobe) {
			return;
		} catch(NullPointerException npe) {
			return;
		}
	}
}
