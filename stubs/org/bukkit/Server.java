// Stand-in for the Bukkit API (org.bukkit.Server).
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageRecipient;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server extends PluginMessageRecipient {
	String getVersion();

	Collection<? extends Player> getOnlinePlayers();

	Player getPlayer(String name);

	OfflinePlayer getOfflinePlayer(String name);

	World getWorld(String name);

	List<World> getWorlds();

	Logger getLogger();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ServicesManager getServicesManager();

	Messenger getMessenger();

	ConsoleCommandSender getConsoleSender();

	PluginCommand getPluginCommand(String name);

	boolean dispatchCommand(CommandSender sender, String commandLine);
}
