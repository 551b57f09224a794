package be.velledex.dsignscore.placeholders.events;

import be.velledex.dsignscore.events.BaseEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Fired (on construction) after every placeholder group has been loaded.
 */
public class PlaceholdersLoadedEvent extends BaseEvent {
	public PlaceholdersLoadedEvent(Plugin plugin) {
		// Creating the event fires it. Passing it to callEvent as well would run the listeners
		// twice.
		Bukkit.getPluginManager().callEvent(this);
	}
}
