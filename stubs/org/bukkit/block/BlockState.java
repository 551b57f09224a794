// Stand-in for the Bukkit API (org.bukkit.block.BlockState).
package org.bukkit.block;

public interface BlockState {
}
