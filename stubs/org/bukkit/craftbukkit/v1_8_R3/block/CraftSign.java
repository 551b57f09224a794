// Stand-in for the server's sign state (CraftBukkit's CraftSign): reads and writes the block's lines.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.block.Sign;

public class CraftSign extends CraftBlockState implements Sign {
	public CraftSign(CraftBlock block) {
		super(block);
	}

	@Override
	public String[] getLines() {
		return block.lines;
	}

	@Override
	public void setLine(int index, String line) {
		// Writes the block at once; CraftBukkit waits for update().
		block.lines[index] = line;
	}
}
