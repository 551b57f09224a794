// Stand-in for a Towny town block: a claimed chunk and its town.
package com.palmergames.bukkit.towny.object;

public class TownBlock {
	private final Town town;

	public TownBlock(Town town) {
		this.town = town;
	}

	public Town getTown() {
		return town;
	}
}
