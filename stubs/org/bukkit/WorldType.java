// Stand-in for the Bukkit API (org.bukkit.WorldType).
package org.bukkit;

public enum WorldType {
	NORMAL("DEFAULT");

	private final String name;

	WorldType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
