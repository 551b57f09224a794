// Stand-in for a Towny town: its name.
package com.palmergames.bukkit.towny.object;

public class Town {
	private final String name;

	public Town(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	// The name with its underscores shown as spaces.
	public String getFormattedName() {
		return name.replace('_', ' ');
	}
}
