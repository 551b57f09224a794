// Stand-in for the Bukkit API (org.bukkit.Chunk).
package org.bukkit;

public interface Chunk {
	boolean isLoaded();
}
