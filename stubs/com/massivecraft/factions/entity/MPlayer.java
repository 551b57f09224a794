// Stand-in for a Factions 2.x player (entity API): its name and faction.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class MPlayer {
	public static final Map<UUID, MPlayer> players = new HashMap<>();

	private final String name;

	// Null while the player is in no faction.
	public Faction faction;

	public MPlayer(String name) {
		this.name = name;
	}

	// The player's MPlayer, made on first use.
	public static MPlayer get(OfflinePlayer player) {
		MPlayer mPlayer = players.get(player.getUniqueId());
		if (mPlayer == null) {
			mPlayer = new MPlayer(player.getName());
			players.put(player.getUniqueId(), mPlayer);
		}
		return mPlayer;
	}

	public String getName() {
		return name;
	}

	public Faction getFaction() {
		return faction;
	}
}
