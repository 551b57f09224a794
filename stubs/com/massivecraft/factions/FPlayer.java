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

	public Faction getFaction() {
		return faction;
	}

	// Moves the player from its faction's members to the given faction's.
	public void setFaction(Faction faction) {
		this.faction.members.remove(this);
		faction.members.add(this);
		this.faction = faction;
	}
}
