// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory).
package org.bukkit.inventory;

public interface PlayerInventory {
	ItemStack[] getContents();

	void setItem(int index, ItemStack item);

	ItemStack getItemInHand();

	void setItemInHand(ItemStack stack);
}
