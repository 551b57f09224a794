package be.velledex.dsignscore.network;

import be.velledex.dsignscore.BasePlugin;
import be.velledex.dsignscore.lang.Lang;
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
					Log.info(Lang.getString("prefix") + "&eWARNING: " + message);
				}
			} else {
				// Status 0 or a different first author disables the plugin
				String message = (String) json.get("message");
				Log.info(Lang.getString("prefix") + "&cERROR: " + message);
				// Every other case logs the message and disables the plugin. Any exception,
				// including a missing status or empty author list, is swallowed and leaves it
				// enabled.
				Bukkit.getPluginManager().disablePlugin(plugin);
			}

		} catch (Exception ex) {

		}
	}
}
