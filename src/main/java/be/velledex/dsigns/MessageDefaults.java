/*
 * Registers the default text for each message key on the given Language, using ampersand color
 * codes. The two prefixes embed the plugin's name, and list-page-range keeps a {PAGES} token in
 * its text.
 */
package be.velledex.dsigns;

import be.velledex.dsignscore.language.Language;

public class MessageDefaults {
	/**
	 * Add default messages to the manager
	 * 
	 * @param manager
	 */
	public static void addDefaultMessages(Language manager) {
		manager.setMessage("prefix", "&5[&9" + manager.getPlugin().getName() + "&5] ");
		manager.setMessage("prefix-error", "&4[&c" + manager.getPlugin().getName() + "&4] ");
		manager.setMessage("config-reload", "&aConfiguration reloaded!");
		manager.setMessage("config-reset", "&cConfiguration has been reset!");
		manager.setMessage("no-permission", "&cYou do not have permissions!");
		manager.setMessage("invalid-arguments", "&cInvalid arguments!");
		manager.setMessage("no-console", "&cThis command can only be used ingame");

		manager.setMessage("list-page-range", "&cThe page can be from 1-{PAGES}!");
		manager.setMessage("list-noitems", "&cNo items found!");

	}
}
