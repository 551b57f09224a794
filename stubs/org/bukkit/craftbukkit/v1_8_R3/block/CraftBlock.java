// Stand-in for the server's block (CraftBukkit's CraftBlock): a type, and the text when it is a sign.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class CraftBlock implements Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	final String[] lines = { "", "", "", "" };

	public CraftBlock(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public Material getType() {
		return type;
	}

	@Override
	public void setType(Material type) {
		this.type = type;
		for (int i = 0; i < 4; i++)
			lines[i] = "";
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public BlockState getState() {
		Material type = getType();
		// The returned state writes straight into this block, needing no update() as a Bukkit
		// block state does.
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new CraftSign(this) : new CraftBlockState(this);
	}
}
