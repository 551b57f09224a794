// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory).
package org.bukkit.inventory;

public interface PlayerInventory {
	ItemStack[] getContents();

	ItemStack getItemInHand();
}
