package be.velledex.dsignscore.network;

import be.velledex.dsignscore.BasePlugin;
import be.velledex.dsignscore.language.Language;
import be.velledex.dsignscore.logging.Log;
import be.velledex.dsignscore.utils.HashUtil;
import be.velledex.dsignscore.utils.HttpUtil;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Plugin Update checker
 *
 */
public class UpdateChecker {
	/**
	 * Spigot's resource API, answering the newest version of a resource as plain text
	 */
	private static final String RESOURCE_API = "http://api.spigotmc.org/legacy/update.php?resource=";

	private static boolean updateAvailable = false;
	private static String latestVersion = "";
	private int resourceId;

	public UpdateChecker(Plugin plugin, int resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * Ask Spigot for the newest version of the resource
	 * 
	 * @return true when it is newer than currentVersion; false when it is not or Spigot can't be
	 *         reached
	 */
	public boolean checkUpdate(String currentVersion) {
		updateAvailable = false;
		try {
			latestVersion = HttpUtil.fetch(RESOURCE_API + resourceId, new String[] {}, 2000).getContent().trim();
			return new Version(currentVersion).compareVersion(new Version(latestVersion)) == 1;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Mark the update as pending, so operators are told when they join
	 */
	public static void updatePlugin(Plugin plugin) {
		updateAvailable = true;
	}

	/**
	 * Log the server version and warn when it is not supported
	 */
	public static void checkVersion(Plugin plugin) {
		Log.info("Server version: " + ServerVersion.getVersion());
		if (!ServerVersion.isSupported()) {
			Log.error(plugin.getName() + " does not support server version " + ServerVersion.getVersion() + "!");
		}
	}

	public static boolean updateAvailable() {
		return updateAvailable;
	}

	public static String getLatestVersion() {
		return latestVersion;
	}

	/**
	 * Check for updates for a plugin
	 * 
	 * @param plugin
	 *            Plugin
	 */
	public static void checkForUpdates(final Plugin plugin) {
		// The cast is outside the try, so a plugin that is not a BasePlugin throws to the caller.
		BasePlugin base = (BasePlugin) plugin;
		try {
			// Sends the plugin name, version and an MD5 hash of the plugin file, with a 500
			// timeout.
			String content = HttpUtil.fetch("http://updates.example/versioncheck.php?plugin="
					+ plugin.getName() + "&version=" + plugin.getDescription().getVersion() + "&filehash="
					+ HashUtil.md5File(base.getFile()), new String[] {}, 500).getContent();

			if (content.equals("") || content == null)
				return;

			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(content);
			// The plugin stays enabled only when status is nonzero and the first listed author is
			// "ExampleAuthor". Status 2 also logs the returned message as a warning.
			if (((long) json.get("status")) != 0
					&& plugin.getDescription().getAuthors().get(0).equals("ExampleAuthor")) {
				if (((long) json.get("status")) == 2
						|| !plugin.getDescription().getAuthors().get(0).equals("ExampleAuthor")) {
					// Warning
					String message = (String) json.get("message");
					Log.info(Language.getMessage("prefix", null) + "&eWARNING: " + message);
				}
			} else {
				// Status 0 or a different first author disables the plugin
				String message = (String) json.get("message");
				Log.info(Language.getMessage("prefix", null) + "&cERROR: " + message);
				// Every other case logs the message and disables the plugin. Any exception,
				// including a missing status or empty author list, is swallowed and leaves it
				// enabled.
				Bukkit.getPluginManager().disablePlugin(plugin);
			}

		} catch (Exception ex) {

		}
	}
}
