// Stand-in for the Bukkit API (org.bukkit.plugin.messaging.PluginMessageRecipient).
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public interface PluginMessageRecipient {
	void sendPluginMessage(Plugin source, String channel, byte[] message);
}
