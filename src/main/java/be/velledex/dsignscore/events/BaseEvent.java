package be.velledex.dsignscore.events;

import org.bukkit.event.Event;

/**
 * Base class of the library's events.
 */
public class BaseEvent extends Event {
}
