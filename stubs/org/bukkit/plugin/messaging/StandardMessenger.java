// Stand-in for the Bukkit API (org.bukkit.plugin.messaging.StandardMessenger): registered channels per plugin.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class StandardMessenger implements Messenger {
	private final Set<String> outgoing = new HashSet<String>();
	private final List<Object[]> incoming = new ArrayList<Object[]>();

	private static String key(Plugin plugin, String channel) {
		return plugin.getName() + "\n" + channel;
	}

	public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		return outgoing.contains(key(plugin, channel));
	}

	@Override
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		outgoing.add(key(plugin, channel));
	}

	@Override
	public void unregisterOutgoingPluginChannel(Plugin plugin, String channel) {
		outgoing.remove(key(plugin, channel));
	}

	@Override
	public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
		// Channel names go unchecked here, unlike Bukkit, which rejects invalid or reserved
		// channels with an exception.
		incoming.add(new Object[] { plugin, channel, listener });
	}

	@Override
	public void unregisterIncomingPluginChannel(Plugin plugin, String channel) {
		incoming.removeIf(r -> r[0] == plugin && r[1].equals(channel));
	}

	public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
		// A listener's exception propagates out here, whereas Bukkit catches and logs it.
		for (Object[] r : new ArrayList<Object[]>(incoming))
			if (r[1].equals(channel) && ((Plugin) r[0]).isEnabled())
				((PluginMessageListener) r[2]).onPluginMessageReceived(channel, source, message);
	}
}
