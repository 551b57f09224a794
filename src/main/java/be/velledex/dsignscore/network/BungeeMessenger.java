package be.velledex.dsignscore.network;

import be.velledex.dsignscore.BasePlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * BungeeCord messenger
 *
 */
public class BungeeMessenger implements PluginMessageListener {

	/**
	 * List of all known BungeeCord proxy servers
	 */
	public static List<String> serversList = new ArrayList<String>();

	/**
	 * Name of the server this plugin is running on
	 */
	private static String currentServer = "";

	/**
	 * List of player counts for all known servers on the proxy
	 * 
	 * The key is the servername
	 * 
	 */
	private static TreeMap<String, Integer> playerCount = new TreeMap<String, Integer>();

	/**
	 * Plugin
	 */
	private Plugin plugin = null;

	private static BungeeMessenger instance;

	/**
	 * Instantiate a new BungeeMessenger
	 * 
	 * @param plugin
	 *            DSignsCore plugin
	 */
	public BungeeMessenger(Plugin plugin) {

		this.plugin = plugin;
		instance = this;

		// Channels are registered before reload sends its first requests, so the listener is in
		// place when the proxy replies.
		registerChannels();

		reload();
	}

	/**
	 * fetchServers only asks the proxy when the list is empty. Clearing it here forces a fresh
	 * GetServers request.
	 */
	public void reload() {
		// Reset current server variables
		serversList.clear();
		fetchServers();
		fetchCurrentServer();
	}

	public static BungeeMessenger getInstance() {
		return instance;
	}

	/**
	 * Disable the BungeeMessenger
	 */
	public static void disable() {
		BasePlugin.getInstance().getServer().getMessenger()
				.unregisterOutgoingPluginChannel(BasePlugin.getInstance(), "BungeeCord");
		BasePlugin.getInstance().getServer().getMessenger()
				.unregisterIncomingPluginChannel(BasePlugin.getInstance(), "BungeeCord");
	}

	/**
	 * Register messaging channels
	 */
	public void registerChannels() {
		// Outgoing
		plugin.getServer().getMessenger().registerOutgoingPluginChannel(plugin, "BungeeCord");
		// Incoming
		plugin.getServer().getMessenger().registerIncomingPluginChannel(plugin, "BungeeCord", this);
	}

	/**
	 * Get a list of all BungeeCord proxy server names
	 * 
	 * @return List of server names
	 */
	public static List<String> getServersList() {
		return serversList;
	}

	/**
	 * Get the name of the server this plugin is running on
	 * 
	 * @return Server name
	 */
	public static String getCurrentServer() {
		return currentServer;
	}

	/**
	 * Get player count of a server
	 * 
	 * @param server
	 *            Server name
	 * @return <b>int</b> player count
	 */
	public static int getPlayerCount(String server) {
		// Keys are stored lowercased when replies arrive, so lookups ignore case. A server with no
		// reply yet counts as 0.
		if (playerCount.containsKey(server.toLowerCase())) {
			return playerCount.get(server.toLowerCase());
		}
		return 0;
	}

	/**
	 * Get total online player count
	 * 
	 * @return <b>int</b> player count
	 */
	public static int getTotalPlayerCount() {
		int totalPlayerCount = 0;
		// Only servers from the last GetServers reply are summed, using whatever PlayerCount
		// replies have arrived so far.
		for (String server : serversList) {
			totalPlayerCount += getPlayerCount(server);
		}

		return totalPlayerCount;
	}

	/**
	 * Send a player to a server on the same BungeeCord proxy
	 * 
	 * @param player
	 *            Player
	 * @param server
	 *            Servername to send the player to
	 */
	public void connectServer(final Player player, final String server) {
		// Runs off the main thread. Send failures are dropped without notice.
		BasePlugin.getInstance().getServer().getScheduler().runTaskAsynchronously(plugin, new Runnable() {
			@Override
			public void run() {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(b);

				try {
					out.writeUTF("Connect");
					out.writeUTF(server);
					// Sent through the player's own connection, which tells the proxy which player
					// to move.
					player.sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Writes key and value as two UTF strings. The channel must already be registered as outgoing,
	 * and only "BungeeCord" is registered here. Otherwise the send fails and the error is dropped.
	 */
	public void sendData(final String channel, final String key, final String value) {
		BasePlugin.getInstance().getServer().getScheduler().runTaskAsynchronously(plugin, new Runnable() {
			@Override
			public void run() {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(b);
				try {
					out.writeUTF(key);
					out.writeUTF(value);
					plugin.getServer().sendPluginMessage(plugin, channel, b.toByteArray());
				} catch (Exception e) {
				}

			}
		});
	}

	/**
	 * Connect another player to a server on the same BungeeCord proxy
	 * 
	 * @param playerName
	 *            Player name
	 * @param serverName
	 *            Servername
	 */
	public void connectServer(final String playerName, final String serverName) {
		BasePlugin.getInstance().getServer().getScheduler().runTaskAsynchronously(plugin, new Runnable() {
			@Override
			public void run() {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(b);

				try {
					// ConnectOther names the player, so no Player object is needed to move them.
					out.writeUTF("ConnectOther");
					out.writeUTF(playerName);
					out.writeUTF(serverName);
					plugin.getServer().sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Fetch a list of all servers
	 */
	public void fetchServers() {
		BasePlugin.getInstance().getServer().getScheduler().runTaskAsynchronously(plugin, new Runnable() {
			@Override
			public void run() {
				// Servers
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(b);

				// The check runs inside the task, so a list filled before the task starts
				// suppresses the request.
				if (serversList.isEmpty()) {
					try {
						out.writeUTF("GetServers");
						plugin.getServer().sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});
	}

	/**
	 * Fetches the name of the current server
	 */
	public void fetchCurrentServer() {
		BasePlugin.getInstance().getServer().getScheduler().runTaskAsynchronously(plugin, new Runnable() {
			@Override
			public void run() {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(b);
				try {
					out.writeUTF("GetServer");
					plugin.getServer().sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Fetch the player count for a server
	 * 
	 * @param server
	 *            Server name
	 */
	public void fetchPlayerCount(final String server) {
		BasePlugin.getInstance().getServer().getScheduler().runTaskAsynchronously(plugin, new Runnable() {
			@Override
			public void run() {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(b);

				try {
					out.writeUTF("PlayerCount");
					out.writeUTF(server);
					plugin.getServer().sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Fetch player counts for all known BungeeCord proxy servers
	 * 
	 * You can later get it by using {@link #getPlayerCount(String)}
	 */
	public void fetchPlayerCount() {
		// Sends one request per known server. Replies fill playerCount later, in
		// onPluginMessageReceived.
		for (String server : serversList) {
			fetchPlayerCount(server);
		}
 
	}

	/**
	 * Payload is a UTF subchannel name followed by fields specific to that subchannel. Unknown
	 * subchannels and malformed payloads are ignored.
	 */
	@Override
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {
 
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			String subchannel = in.readUTF();

			if (subchannel.equals("PlayerCount")) {
				String server = in.readUTF();
				// Lowercased to match the lookup in getPlayerCount.
				playerCount.put(server.toLowerCase(), in.readInt());
			} else if (subchannel.equals("GetServers")) {
				String tempServerList = in.readUTF();
			
				// Names arrive as one string, e.g. "lobby, game1" becomes ["lobby", "game1"].
				String[] tempServerListArray = tempServerList.split(", ");
				serversList.clear();
				for (String tempServer : tempServerListArray) {
					serversList.add(tempServer);
				}
				// Counts are requested as soon as the server list arrives, so totals fill in as
				// replies come back.
				fetchPlayerCount();

			} else if (subchannel.equals("GetServer")) { 
				currentServer = in.readUTF(); 
			}

		} catch (Exception e) { 
		}
	}

}
