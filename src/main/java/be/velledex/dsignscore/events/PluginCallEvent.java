package be.velledex.dsignscore.events;

import org.bukkit.Bukkit;

/**
 * Event that fires itself as soon as it is constructed.
 */
public class PluginCallEvent extends BaseEvent {

	/**
	 * Instantiates a new PluginCallEvent and calls it.
	 */
	public PluginCallEvent() {
		// Listeners run from inside the constructor, before any subclass constructor body
		// finishes.
		Bukkit.getPluginManager().callEvent(this);
	}
}
