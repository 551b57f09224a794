// Stand-in for the server's block state (CraftBukkit's CraftBlockState).
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.block.BlockState;

public class CraftBlockState implements BlockState {
	protected final CraftBlock block;

	public CraftBlockState(CraftBlock block) {
		this.block = block;
	}
}
