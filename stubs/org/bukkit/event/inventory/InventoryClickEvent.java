// Stand-in for the Bukkit server: a click on a slot of the view a player has open: the opened inventory's slots,
// then those of the player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
	private final Player who;
	private final int slot;

	public InventoryClickEvent(Player who, int slot) {
		this.who = who;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return who.open;
	}

	public Inventory getClickedInventory() {
		return slot < who.open.size ? who.open : who.inventory;
	}

	public int getSlot() {
		return slot < who.open.size ? slot : slot - who.open.size;
	}

	// A console click never moves an item, so there is nothing to cancel.
	public void setCancelled(boolean cancel) {
	}
}
