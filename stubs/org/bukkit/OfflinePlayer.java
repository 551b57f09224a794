// Stand-in for the Bukkit API (org.bukkit.OfflinePlayer).
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();

	boolean isOnline();

	Player getPlayer();

	boolean isOp();

	void setOp(boolean value);

	Location getBedSpawnLocation();

	long getFirstPlayed();

	long getLastPlayed();
}
