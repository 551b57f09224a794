// Stand-in for the FactionsUUID 1.6.x FPlayers API: the faction players by UUID.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class FPlayers {
	static FPlayers instance = new FPlayers();

	private final Map<UUID, FPlayer> players = new HashMap<>();

	// Where players without a faction belong.
	public final Faction wilderness = new Faction("Wilderness");

	public static FPlayers getInstance() {
		return instance;
	}

	public FPlayer getByPlayer(Player player) {
		return getByOfflinePlayer(player);
	}

	// The player's FPlayer, made on first use in the wilderness.
	public FPlayer getByOfflinePlayer(OfflinePlayer player) {
		FPlayer fPlayer = players.get(player.getUniqueId());
		if (fPlayer == null) {
			fPlayer = new FPlayer(player, wilderness);
			players.put(player.getUniqueId(), fPlayer);
		}
		return fPlayer;
	}
}
