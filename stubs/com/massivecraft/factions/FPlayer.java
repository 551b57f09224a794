// Stand-in for a FactionsUUID 1.6.x player: the player and its faction.
package com.massivecraft.factions;

import org.bukkit.OfflinePlayer;

public class FPlayer {
	final OfflinePlayer player;

	private Faction faction;

	FPlayer(OfflinePlayer player, Faction faction) {
		this.player = player;
		this.faction = faction;
	}

	public String getName() {
		return player.getName();
	}

	public Faction getFaction() {
		return faction;
	}

	public void setFaction(Faction faction) {
		this.faction = faction;
	}
}
