// Stand-in for the running server (CraftBukkit's CraftServer): worlds, players, plugins, commands, scheduler, log and plugin messages.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.StandardMessenger;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {
	private final File folder;
	private final Logger logger = Logger.getAnonymousLogger();
	private final List<String> log = new ArrayList<String>();
	private final Map<String, CraftWorld> worlds = new LinkedHashMap<String, CraftWorld>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<SentPluginMessage> sentPluginMessages = new ArrayList<SentPluginMessage>();
	private final SimplePluginManager pluginManager = new SimplePluginManager(this);
	private final CraftScheduler scheduler = new CraftScheduler();
	private final ServicesManager servicesManager = new SimpleServicesManager();
	private final StandardMessenger messenger = new StandardMessenger();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			record(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public boolean isOp() {
			return true;
		}
	};

	/** One plugin message sent through the server (player null) or a player. */
	public static final class SentPluginMessage {
		public final String channel;
		public final Player player;
		public final byte[] message;

		SentPluginMessage(String channel, Player player, byte[] message) {
			this.channel = channel;
			this.player = player;
			this.message = message;
		}
	}

	/** Starts a server in that folder with the world "world", and makes it Bukkit's server. */
	public CraftServer(File serverFolder) {
		this.folder = serverFolder;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				record("[" + r.getLevel() + "] " + r.getMessage() + (r.getThrown() == null ? "" : " " + r.getThrown()));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
		worlds.put("world", new CraftWorld(this, "world"));
	}

	private void record(String line) {
		log.add(line);
		System.out.println(line);
	}

	// Host actions

	/** Loads the plugin described by that plugin.yml on the class path, and enables it. */
	public Plugin loadPlugin(String pluginYmlResource) {
		return loadPlugin(new PluginDescriptionFile(CraftServer.class.getClassLoader().getResourceAsStream(pluginYmlResource)));
	}

	/** Creates the main class, registers its commands, enables it; an exception from onEnable disables it. */
	public Plugin loadPlugin(PluginDescriptionFile description) {
		Plugin plugin;
		try {
			plugin = pluginManager.loadPlugin(description, new File(folder, "plugins/" + description.getName()));
		} catch (Exception ex) {
			throw new IllegalArgumentException("Could not load " + description.getName(), ex);
		}
		for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand(e.getKey(), plugin);
			for (Object alias : (List<?>) e.getValue().get("aliases"))
				command.getAliases().add(alias.toString());
			commands.putIfAbsent(command.getName().toLowerCase(), command);
			for (String alias : command.getAliases())
				commands.putIfAbsent(alias.toLowerCase(), command);
		}
		plugin.onLoad();
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/** The player joins at the main world's spawn (PlayerJoinEvent). */
	public CraftPlayer addPlayer(String name) {
		CraftPlayer player = (CraftPlayer) getOfflinePlayer(name);
		player.join();
		return player;
	}

	public void tick() {
		scheduler.tick();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			scheduler.tick();
	}

	/** Disables every plugin, the last loaded first. */
	public void stop() {
		Plugin[] plugins = pluginManager.getPlugins();
		for (int i = plugins.length - 1; i >= 0; i--)
			pluginManager.disablePlugin(plugins[i]);
	}

	/** Every line logged and every message sent to the console. */
	public List<String> getLog() {
		return log;
	}

	public List<SentPluginMessage> getSentPluginMessages() {
		return sentPluginMessages;
	}

	/** A plugin message arriving from that player, passed to the listeners registered for the channel. */
	public void receivePluginMessage(String channel, Player player, byte[] message) {
		messenger.dispatchIncomingMessage(player, channel, message);
	}

	public void recordPluginMessage(Plugin source, String channel, Player player, byte[] message) {
		if (!messenger.isOutgoingChannelRegistered(source, channel))
			throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
		sentPluginMessages.add(new SentPluginMessage(channel, player, message));
	}

	// Bukkit members

	@Override
	public String getVersion() {
		return "git-Spigot-stand-in (MC: 1.8.8)";
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (CraftPlayer player : players.values())
			if (player.isOnline())
				online.add(player);
		return online;
	}

	/** The online player of that name (any case), or null. */
	@Override
	public Player getPlayer(String name) {
		// Only an exact name, ignoring case, matches here; Bukkit's server falls back to the
		// online player whose name starts with the given text, picking the closest in length.
		for (Player player : getOnlinePlayers())
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		// Always a CraftPlayer, one per lower-cased name, online or not; Bukkit's server returns a
		// separate offline-player object when that player is not connected.
		return players.computeIfAbsent(name.toLowerCase(), k -> new CraftPlayer(this, name));
	}

	@Override
	public World getWorld(String name) {
		return worlds.get(name.toLowerCase());
	}

	@Override
	public List<World> getWorlds() {
		return new ArrayList<World>(worlds.values());
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	@Override
	public Messenger getMessenger() {
		return messenger;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs the command named (or aliased) by the line's first word. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] args = commandLine.split(" ");
		PluginCommand command = commands.get(args[0].toLowerCase());
		// An unknown command just gives false here, with no message to the sender, and no
		// plugin-prefixed labels are registered as Bukkit's command map does.
		return command != null && command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
	}

	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		// Recorded once with no player, where Bukkit's server sends the message to each online
		// player.
		recordPluginMessage(source, channel, null, message);
	}
}
