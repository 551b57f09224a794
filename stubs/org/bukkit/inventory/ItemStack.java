// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private Material type;
	private int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}
}
