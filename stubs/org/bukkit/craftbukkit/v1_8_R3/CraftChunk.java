// Stand-in for the server's chunk (CraftBukkit's CraftChunk): only whether it is loaded.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Chunk;

public class CraftChunk implements Chunk {
	private boolean loaded = true;

	@Override
	public boolean isLoaded() {
		return loaded;
	}
}
