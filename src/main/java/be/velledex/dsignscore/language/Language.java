package be.velledex.dsignscore.language;

import be.velledex.dsignscore.storage.YamlStorage;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Message texts of one language, kept in messages_<lang>.yml in the data folder. The latest one
 * created is the instance the static getters read.
 */
public class Language {
	private static Language instance = null;
	private Plugin plugin = null;
	private YamlStorage storage = null;

	public Language(Plugin plugin, String lang) {
		this.plugin = plugin;
		// No version is passed, so an existing messages file is never replaced by the bundled one.
		this.storage = new YamlStorage(plugin, "messages_" + lang);
		// Each new Language replaces the static instance. The static getters and commands created
		// afterwards read the latest one.
		instance = this;
	}

	public static Language getInstance() {
		return instance;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	/**
	 * Adds the default text when the key is missing and saves the file. A text already in the
	 * file is kept.
	 */
	public void setMessage(String key, String defaultText) {
		// contains keeps a text already in the file. The file is saved only when a key was added.
		if (!storage.getConfig().contains(key)) {
			storage.getConfig().set(key, defaultText);
			storage.save();
		}
	}

	/**
	 * The raw text of a message, with its "&" codes; empty when the key is unknown.
	 */
	public static String getMessage(String key, CommandSender sender) {
		// Reads the static instance, so a Language must have been created before this is called.
		String text = instance.storage.getConfig().getString(key);
		return text == null ? "" : text;
	}

	/**
	 * The "prefix-error" or "prefix" message.
	 */
	public static String getPrefix(boolean error, CommandSender sender) {
		return getMessage(error ? "prefix-error" : "prefix", sender);
	}
}
