// Stand-in for the Bukkit API (org.bukkit.plugin.SimpleServicesManager): the providers in the order registered.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

public class SimpleServicesManager implements ServicesManager {
	private final List<RegisteredServiceProvider<?>> providers = new ArrayList<RegisteredServiceProvider<?>>();

	@Override
	public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		providers.add(new RegisteredServiceProvider<T>(service, provider, priority, plugin));
	}

	@Override
	public void unregisterAll(Plugin plugin) {
		providers.removeIf(p -> p.getPlugin() == plugin);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		// Returns the first provider registered; Bukkit returns the one of highest priority.
		for (RegisteredServiceProvider<?> p : providers)
			if (p.getService() == service)
				return (RegisteredServiceProvider<T>) p;
		return null;
	}
}
