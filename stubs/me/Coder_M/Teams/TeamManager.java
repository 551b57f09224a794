// Stand-in for the Teams TeamManager: teams with members, leaders, homes and invites.
package me.Coder_M.Teams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TeamManager {
	static TeamManager manager;

	// Team names, in the order made, with their members.
	public final Map<String, List<UUID>> teams = new LinkedHashMap<>();

	public final Map<String, UUID> leaders = new HashMap<>();

	public final Map<String, Location> homes = new HashMap<>();

	// The teams each player is invited to.
	public final Map<UUID, List<String>> invites = new HashMap<>();

	public static TeamManager getTeamManager() {
		return manager;
	}

	public Set<String> getCreatedTeams() {
		return teams.keySet();
	}

	// The names of the teams the player is in, in the order made.
	public List<String> getInTeam(Player player) {
		List<String> in = new ArrayList<>();
		for (Map.Entry<String, List<UUID>> team : teams.entrySet())
			if (team.getValue().contains(player.getUniqueId()))
				in.add(team.getKey());
		return in;
	}

	public int getInTeamAmount(Player player) {
		return getInTeam(player).size();
	}

	public boolean hasInvites(Player player) {
		List<String> list = invites.get(player.getUniqueId());
		return list != null && !list.isEmpty();
	}

	public List<String> getTeamLeaderNames(Player player) {
		List<String> names = new ArrayList<>();
		for (String team : teams.keySet())
			if (player.getUniqueId().equals(leaders.get(team)))
				names.add(team);
		return names;
	}

	public boolean isTeamLeader(Player player) {
		return !getTeamLeaderNames(player).isEmpty();
	}

	public Location getTeamHome(String team) {
		return homes.get(team);
	}
}
