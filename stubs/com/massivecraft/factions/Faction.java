// Stand-in for a FactionsUUID 1.6.x faction: tag, members, claims and power.
package com.massivecraft.factions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class Faction {
	private final String tag;

	final List<FPlayer> members = new ArrayList<>();

	// Claimed land ("world,x,z") with the players that own it.
	public final Map<String, Set<String>> claimOwnership = new HashMap<>();

	public double power, powerMax;

	public Faction(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public Map<String, Set<String>> getClaimOwnership() {
		return claimOwnership;
	}

	// The members that are online, in the order they joined.
	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for (FPlayer member : members)
			if (member.player.isOnline())
				online.add(member.player.getPlayer());
		return online;
	}

	public double getPower() {
		return power;
	}

	public double getPowerMax() {
		return powerMax;
	}

	public int getPowerRounded() {
		return (int) Math.round(power);
	}

	public int getPowerMaxRounded() {
		return (int) Math.round(powerMax);
	}
}
