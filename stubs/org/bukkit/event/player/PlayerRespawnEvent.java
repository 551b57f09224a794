// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerRespawnEvent).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	/**
	 * Discards the location and bed flag; Bukkit's event exposes both.
	 */
	public PlayerRespawnEvent(Player respawnPlayer, Location respawnLocation, boolean isBedSpawn) {
		super(respawnPlayer);
	}
}
