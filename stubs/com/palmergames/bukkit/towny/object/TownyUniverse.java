// Stand-in for the Towny universe: residents by name and town blocks by chunk.
package com.palmergames.bukkit.towny.object;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

public class TownyUniverse {
	// The universe made last, which the static lookups read.
	private static TownyUniverse current;

	private final Map<String, Resident> residents = new HashMap<>();

	private final Map<String, TownBlock> townBlocks = new HashMap<>();

	public TownyUniverse() {
		current = this;
	}

	// Registers a resident under that name (any case).
	public Resident addResident(String name) {
		Resident resident = new Resident(name);
		residents.put(name.toLowerCase(), resident);
		return resident;
	}

	// The resident with that name, or null when there is none.
	public Resident getResident(String name) {
		return residents.get(name.toLowerCase());
	}

	// Gives the chunk holding the location to the town.
	public void claim(Town town, Location location) {
		townBlocks.put(key(location), new TownBlock(town));
	}

	// The claimed block at the location, or null when the land is not claimed.
	public static TownBlock getTownBlock(Location location) {
		return current.townBlocks.get(key(location));
	}

	private static String key(Location location) {
		return location.getWorld().getName() + "," + (location.getBlockX() >> 4) + "," + (location.getBlockZ() >> 4);
	}
}
