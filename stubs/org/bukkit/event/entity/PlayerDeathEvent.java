// Stand-in for the Bukkit API (org.bukkit.event.entity.PlayerDeathEvent).
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {
	private final Player entity;

	/**
	 * Drops, dropped experience and death message are discarded, unlike Bukkit's event.
	 */
	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
		this.entity = player;
	}

	public Player getEntity() {
		return entity;
	}
}
