// Stand-in for the server's player inventory (CraftBukkit's CraftInventoryPlayer): 36 slots, the first one held.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer implements PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];

	@Override
	public ItemStack[] getContents() {
		return contents;
	}

	@Override
	public ItemStack getItemInHand() {
		// Always slot 0; CraftBukkit uses the selected hotbar slot.
		return contents[0] != null ? contents[0] : new ItemStack(Material.AIR, 0);
	}
}
