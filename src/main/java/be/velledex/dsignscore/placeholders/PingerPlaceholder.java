/*
 * Reports the status of remote game servers through three offline placeholders: max players,
 * current players and online or offline. Each replacer takes a host and an optional port from the
 * identifier, with 25565 as the default port. It looks that address up in a shared list of
 * ServerStatus entries, or pings the address and adds a new entry. If the config interval is not
 * -1, an asynchronous repeating task re-pings every listed entry, so later lookups read cached
 * values instead of waiting on the network.
 */
package be.velledex.dsignscore.placeholders;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import be.velledex.dsignscore.utils.text.ColorCodes;
import be.velledex.dsignscore.network.ServerPinger;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

/**
 * Pinger placeholder
 */
public class PingerPlaceholder extends Placeholder {
	/**
	 * Default refresh period in server ticks; setInterval overwrites it with the configured value.
	 */
	private int interval = 20;
	// Read by the async refresh task while placeholders add new entries
	private List<ServerStatus> servers = new CopyOnWriteArrayList<ServerStatus>();

	/**
	 * All three replacers are added before registerPlaceHolder(this), and the refresh task is
	 * scheduled only after registration.
	 */
	public PingerPlaceholder(Plugin plugin) {
		super(plugin, "pinger");

		addOfflinePlaceholder("maxplayers@*",
				"Check the amount of players on a server: {maxplayers@testplugins.com:25565}",
				false, new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier,
							OfflinePlayer player) {
						// The identifier is lowercased before the prefix is stripped, so
						// "maxplayers@Lobby:25566" becomes "lobby:25566".
						String server = identifier.toLowerCase().replace(
								"maxplayers@", "");
						// An empty remainder, or the literal "*" of the registered pattern,
						// produces an empty result instead of a ping.
						if (server.isEmpty() || server.equals("*")) {
							return "";
						}
						int port = 25565;
						String host = "";
						if (server.contains(":")) {
							// "lobby:25566" splits into host "lobby" and port 25566; anything
							// after a second colon is dropped, and a non-numeric port makes
							// parseInt throw NumberFormatException.
							String[] split = server.split(":");
							host = split[0];
							port = Integer.parseInt(split[1]);
						} else {
							host = server;
						}
						// The constructor calls refresh, so building this lookup key already pings
						// the address.
						ServerStatus serverStatus = new ServerStatus(host,
								port);
						// contains and indexOf match through ServerStatus.equals, so entries with
						// the same host and port are treated as one.
						if (servers.contains(serverStatus)) {
							serverStatus = servers.get(servers
									.indexOf(serverStatus));
							if (serverStatus.isOnline()) {
								return serverStatus.getMaxPlayers() + "";
							}
							// An offline or unreachable server reports "0" instead of the -1 the
							// counts start at.
							return "0";
						} else {
							// New addresses are pinged here before they are listed, so the first
							// request for a server returns a live value without waiting for the
							// refresh task.
							serverStatus.refresh();
							servers.add(serverStatus);
							if (serverStatus.isOnline()) {
								return serverStatus.getMaxPlayers() + "";
							}
							return "0";
						}
					}
				});

		addOfflinePlaceholder("players@*",
				"Check the amount of players on a server: {players@testplugins.com:25565}",
				false, new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier,
							OfflinePlayer player) {
						String server = identifier.toLowerCase().replace(
								"players@", "");
						if (server.isEmpty() || server.equals("*")) {
							return "";
						}
						int port = 25565;
						String host = "";
						if (server.contains(":")) {
							String[] split = server.split(":");
							host = split[0];
							port = Integer.parseInt(split[1]);
						} else {
							host = server;
						}
						ServerStatus serverStatus = new ServerStatus(host,
								port);
						if (servers.contains(serverStatus)) {
							serverStatus = servers.get(servers
									.indexOf(serverStatus));
							if (serverStatus.isOnline()) {
								return serverStatus.getPlayerCount() + "";
							}
							return "0";
						} else {
							serverStatus.refresh();
							servers.add(serverStatus);
							if (serverStatus.isOnline()) {
								return serverStatus.getPlayerCount() + "";
							}
							return "0";
						}
					}
				});

		addOfflinePlaceholder("isonline@*",
				"Check if a server is online: {isonline@testplugins.com:25565}",
				false, new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier,
							OfflinePlayer player) {
						String server = identifier.toLowerCase().replace(
								"isonline@", "");
						if (server.isEmpty() || server.equals("*")) {
							return "";
						}
						int port = 25565;
						String host = "";
						if (server.contains(":")) {
							String[] split = server.split(":");
							host = split[0];
							port = Integer.parseInt(split[1]);
						} else {
							host = server;
						}
						ServerStatus serverStatus = new ServerStatus(host,
								port);
						if (servers.contains(serverStatus)) {
							serverStatus = servers.get(servers
									.indexOf(serverStatus));
							if (serverStatus.isOnline()) {
								// The text shown comes from the config keys isonline.true and
								// isonline.false, with colour codes translated.
								return ColorCodes.translate(getConfig().getString(
										"isonline.true"));
							}
							return ColorCodes.translate(getConfig().getString(
									"isonline.false"));
						} else {
							serverStatus.refresh();
							servers.add(serverStatus);
							if (serverStatus.isOnline()) {
								return ColorCodes.translate(getConfig().getString(
										"isonline.true"));
							}
							return ColorCodes.translate(getConfig().getString(
									"isonline.false"));
						}
					}
				});
		registerPlaceHolder(this);
		// With a null plugin, reading the config and scheduling the task are skipped.
		if (plugin != null) {
			int interval = getConfig().getInt("interval");
			// An interval of -1 disables periodic refresh, so entries keep the values from the
			// pings made when they were added. Any other value of 0 or below falls back to 20, so
			// 0 or -5 becomes 20.
			if(interval != -1){
				if(interval <= 0){
					interval = 20;
				}
				setInterval(interval);
				// The first run has no delay, and later runs repeat every interval ticks off the
				// main thread.
				plugin.getServer().getScheduler()
					.runTaskTimerAsynchronously(plugin, new RefreshTask(), 0, interval);
			}
		}
	}
	
	class RefreshTask implements Runnable{

		@Override
		public void run() {
			// The loop walks the list as it was when iteration began, so entries added during a
			// run are first refreshed on the next run.
			for(ServerStatus server : servers){
				server.refresh();
			}
		}
		
	}

	@Override
	public void initialize() {
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	/**
	 * The status fields are volatile because the refresh task writes them on an async thread while
	 * replacers read them on another.
	 */
	class ServerStatus {
		private volatile boolean online = false;
		private volatile int playerCount = -1;
		private volatile int maxPlayers = -1;
		private String host = "";
		private int port = 25565;

		public ServerStatus(String host, int port) {
			this.host = host;
			this.port = port;
			refresh();
		}

		/**
		 * ping[0] is taken as the player count and ping[1] as the maximum. An IOException leaves
		 * both counts unchanged, and online is then set to true exactly when the player count is
		 * not -1.
		 */
		private void refresh() {
			try {
				int[] ping = ServerPinger.pingServer(host, port);
				setPlayerCount(ping[0]);
				setMaxPlayers(ping[1]);
			} catch (IOException e) {
			}
			if (getPlayerCount() == -1) {
				setOnline(false);
			} else {
				setOnline(true);
			}
		}

		public boolean isOnline() {
			return online;
		}

		public void setOnline(boolean online) {
			this.online = online;
		}

		public int getMaxPlayers() {
			return maxPlayers;
		}

		public void setMaxPlayers(int maxPlayers) {
			this.maxPlayers = maxPlayers;
		}

		public int getPlayerCount() {
			return playerCount;
		}

		public void setPlayerCount(int playerCount) {
			this.playerCount = playerCount;
		}

		public String getHost() {
			return host;
		}

		public int getPort() {
			return port;
		}

		/**
		 * Equality uses only host and port, which is what lets the list lookups find the cached
		 * entry for an address.
		 */
		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof ServerStatus)) {
				return false;
			}
			ServerStatus other = (ServerStatus) obj;
			return (other.getHost().equals(getHost()) && other.getPort() == getPort());
		}

	}
}
