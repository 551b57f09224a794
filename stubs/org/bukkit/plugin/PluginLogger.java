// Stand-in for the Bukkit API (org.bukkit.plugin.PluginLogger): prefixes the plugin name, logs through the server logger.
package org.bukkit.plugin;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class PluginLogger extends Logger {
	private final String prefix;

	public PluginLogger(Plugin context) {
		super(context.getClass().getCanonicalName(), null);
		this.prefix = "[" + context.getDescription().getName() + "] ";
		setParent(context.getServer().getLogger());
	}

	@Override
	public void log(LogRecord logRecord) {
		logRecord.setMessage(prefix + logRecord.getMessage());
		super.log(logRecord);
	}
}
