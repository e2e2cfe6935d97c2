// Stand-in for the Bukkit server: a player, whose messages are printed on standard output.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends OfflinePlayer implements CommandSender {
	public final Set<String> permissions = new HashSet<>();
	public final Inventory inventory = new Inventory(36, "Inventory");
	public Inventory open;

	public Player(String name) {
		super(name);
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	/**
	 * Only nodes added by hand count here; Bukkit also grants default and operator permissions.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		sendMessage("opens " + inventory.title);
		for(int i = 0; i < inventory.items.size(); i++) {
			sendMessage("slot " + i + ": " + inventory.items.get(i).getItemMeta());
		}
	}
}
