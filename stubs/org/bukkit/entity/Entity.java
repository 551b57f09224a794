// Stand-in for the Bukkit API (org.bukkit.entity.Entity).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	UUID getUniqueId();
}
