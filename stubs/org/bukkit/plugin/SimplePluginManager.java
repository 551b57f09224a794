// Stand-in for the Bukkit API (org.bukkit.plugin.SimplePluginManager): plugins, @EventHandler dispatch by priority.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class SimplePluginManager implements PluginManager {
	private final Server server;
	private final JavaPluginLoader loader;
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	public SimplePluginManager(Server server) {
		this.server = server;
		this.loader = new JavaPluginLoader(server);
	}

	public Plugin loadPlugin(PluginDescriptionFile description, java.io.File dataFolder) throws Exception {
		Plugin plugin = loader.loadPlugin(description, dataFolder);
		plugins.add(plugin);
		return plugin;
	}

	@Override
	public Plugin getPlugin(String name) {
		// Names match ignoring case; Bukkit's plugin lookup is case-sensitive.
		for (Plugin plugin : plugins)
			if (plugin.getName().equalsIgnoreCase(name))
				return plugin;
		return null;
	}

	@Override
	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		plugin.getLogger().info("Enabling " + plugin);
		try {
			// An already enabled plugin is enabled again, so its onEnable runs twice; Bukkit skips
			// a plugin that is already enabled.
			loader.enablePlugin(plugin);
		} catch (Throwable ex) {
			server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin, ex);
			disablePlugin(plugin);
		}
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled())
			return;
		plugin.getLogger().info("Disabling " + plugin);
		try {
			loader.disablePlugin(plugin);
		} catch (Throwable ex) {
			server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin, ex);
		}
		server.getScheduler().cancelTasks(plugin);
		server.getServicesManager().unregisterAll(plugin);
		handlers.removeIf(h -> h.plugin == plugin);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Registers even for a disabled plugin and takes only methods declared in the listener's
		// own class; Bukkit refuses disabled plugins and also picks up inherited public handlers.
		for (Method m : listener.getClass().getDeclaredMethods()) {
			EventHandler eh = m.getAnnotation(EventHandler.class);
			if (eh != null)
				handlers.add(new Handler(listener, m, eh, plugin));
		}
	}

	@Override
	public void callEvent(Event event) {
		List<Handler> matching = new ArrayList<Handler>();
		for (Handler h : handlers)
			if (h.method.getParameterTypes()[0].isInstance(event))
				matching.add(h);
		matching.sort(Comparator.comparing(h -> h.handler.priority()));
		for (Handler h : matching) {
			if (h.handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
				continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (Throwable ex) {
				Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
				server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin, cause);
			}
		}
	}

	private static final class Handler {
		final Listener listener;
		final Method method;
		final EventHandler handler;
		final Plugin plugin;

		Handler(Listener listener, Method method, EventHandler handler, Plugin plugin) {
			this.listener = listener;
			this.method = method;
			this.handler = handler;
			this.plugin = plugin;
		}
	}
}
