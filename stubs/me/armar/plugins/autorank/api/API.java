// Stand-in for the Autorank API: play times, groups and the rank path.
package me.armar.plugins.autorank.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class API {
	// Play time in minutes, over all servers and on this one.
	public final Map<UUID, Integer> globalPlayTime = new HashMap<>(), localPlayTime = new HashMap<>();

	public final Map<UUID, String> primaryGroups = new HashMap<>();

	// The rank path: each group with the group it ranks up to.
	public final Map<String, String> rankups = new HashMap<>();

	public int getGlobalPlayTime(UUID uuid) {
		return globalPlayTime.getOrDefault(uuid, 0);
	}

	public int getLocalPlayTime(UUID uuid) {
		return localPlayTime.getOrDefault(uuid, 0);
	}

	public String getPrimaryGroup(Player player) {
		return primaryGroups.get(player.getUniqueId());
	}

	public String getNextRankupGroup(Player player) {
		return rankups.get(getPrimaryGroup(player));
	}

	public int getTimeOfPlayer(Player player) {
		return getLocalPlayTime(player.getUniqueId());
	}
}
