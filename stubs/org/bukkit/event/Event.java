// Stand-in for the Bukkit API (org.bukkit.event.Event): a plain base class, no handler lists.
package org.bukkit.event;

public abstract class Event {
	public String getEventName() {
		return getClass().getSimpleName();
	}
}
