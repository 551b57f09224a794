package be.velledex.dsignscore.bukkit.utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TeleportUtils {

	/**
	 * Teleports the player to the middle of the location's block, keeping its yaw and pitch.
	 */
	public static void teleport(Player player, Location location) {
		// Block coordinates plus 0.5 give the block's centre: x 12.9 becomes 12.5, and x -3.2
		// becomes -3.5. Y is the block's floor.
		player.teleport(new Location(location.getWorld(), location.getBlockX() + 0.5, location.getBlockY(),
				location.getBlockZ() + 0.5, location.getYaw(), location.getPitch()));
	}
}
