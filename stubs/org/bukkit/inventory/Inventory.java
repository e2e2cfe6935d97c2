// Stand-in for the Bukkit server: a chest inventory of a fixed size.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	public final List<ItemStack> items = new ArrayList<>();
	public final String title;
	public final int size;

	public Inventory(int size, String title) {
		this.size = size;
		this.title = title;
	}

	public void clear() {
		items.clear();
	}

	public void addItem(ItemStack item) {
		if(items.size() < size) {
			items.add(item);
		}
	}
}
