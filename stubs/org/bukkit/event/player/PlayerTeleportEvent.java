// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerTeleportEvent).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerEvent {
	/**
	 * Not cancellable and keeps no from or to, unlike Bukkit's.
	 */
	public PlayerTeleportEvent(Player player, Location from, Location to) {
		super(player);
	}
}
