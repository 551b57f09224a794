/*
 * Event that carries the SignManager and dispatches itself through the Bukkit plugin manager as
 * soon as it is constructed, so creating one is enough to notify listeners.
 */
package be.velledex.dsigns.api;

import be.velledex.dsigns.SignManager;
import be.velledex.dsignscore.events.BaseEvent;

import org.bukkit.Bukkit;

public class SignLinesLoadedEvent extends BaseEvent {
	private SignManager manager = null;

	public SignLinesLoadedEvent(SignManager manager) {
		setManager(manager);
		Bukkit.getPluginManager().callEvent(this);
	}

	/**
	 * @return the manager
	 */
	public SignManager getManager() {
		return manager;
	}

	/**
	 * @param manager
	 *            the manager to set
	 */
	private void setManager(SignManager manager) {
		this.manager = manager;
	}
}
