// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerTeleportEvent).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerTeleportEvent extends PlayerEvent implements Cancellable {
	private final Location to;
	private boolean cancel;

	public PlayerTeleportEvent(Player player, Location from, Location to) {
		super(player);
		this.to = to;
	}

	public Location getTo() {
		return to;
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
