// Stand-in for the Bukkit API (org.bukkit.command.PluginCommand).
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// The executor is null until setExecutor; Bukkit's starts as the owning plugin and first
		// checks that plugin is enabled.
		return executor.onCommand(sender, this, commandLabel, args);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
