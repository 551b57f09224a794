// Stand-in for the Bukkit API (org.bukkit.event.EventPriority): NORMAL handlers run before HIGHEST ones.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, LOW, HIGH and MONITOR.
	 */
	NORMAL, HIGHEST
}
