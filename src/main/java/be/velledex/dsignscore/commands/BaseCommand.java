package be.velledex.dsignscore.commands;

import be.velledex.dsignscore.language.Language;
import be.velledex.dsignscore.utils.MessageUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command or subcommand. When the plugin has a command of this name, this becomes its executor
 * and hands a first argument naming a subcommand to that subcommand. Every command gets a "help"
 * subcommand that lists the subcommands.
 */
public abstract class BaseCommand implements CommandExecutor {
	private Plugin plugin = null;
	private String name = "";
	private String permission = "";
	private String description = "";
	private String baseCommand = null;
	private boolean requireArguments = true;
	private boolean playerOnly = false;
	private Map<String, BaseCommand> subCommands = new LinkedHashMap<String, BaseCommand>();

	public BaseCommand(Plugin plugin, String name, String permission, String description, boolean silentConsole) {
		this.plugin = plugin;
		this.name = name;
		this.permission = permission;
		this.description = description;
		// HelpCommand is itself a BaseCommand. Without this check, every help command would create
		// another help command without end.
		if (!(this instanceof HelpCommand))
			addSubCommand(new HelpCommand(this));
		// Any command whose name the plugin declares becomes that command's executor, subcommands
		// included. The one created last wins.
		if (plugin instanceof JavaPlugin) {
			PluginCommand pluginCommand = ((JavaPlugin) plugin).getCommand(name);
			if (pluginCommand != null)
				pluginCommand.setExecutor(this);
		}
		// A command created before any Language exists gets no loadLanguage call.
		if (Language.getInstance() != null)
			loadLanguage(Language.getInstance());
	}

	public abstract void loadLanguage(Language language);

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The first argument is matched case-insensitively against the subcommands. A match
		// receives the remaining arguments, so "/cmd help 2" passes ["2"].
		if (args.length > 0) {
			BaseCommand subCommand = getSubCommand(args[0]);
			if (subCommand != null) {
				subCommand.execute(sender, command, label, new CommandArguments(Arrays.copyOfRange(args, 1, args.length)));
				return true;
			}
		}
		// With no matching subcommand, this command gets all arguments. Returning true means
		// Bukkit never prints the plugin.yml usage.
		execute(sender, command, label, new CommandArguments(args));
		return true;
	}

	/**
	 * The base checks: player-only, permission (none when empty) and required arguments. An error
	 * is sent to the sender with the error prefix.
	 */
	public CommandResult execute(CommandSender sender, Command command, String label, CommandArguments args) {
		if (playerOnly && !(sender instanceof Player)) {
			sendError(sender, "no-console");
			return CommandResult.ERROR_CONSOLE;
		}
		// A null permission skips the check, the same as an empty one.
		if (permission != null && !permission.equals("") && !sender.hasPermission(permission)) {
			sendError(sender, "no-permission");
			return CommandResult.ERROR_PERMISSION;
		}
		// With no arguments the result is ERROR_ARGUMENTS when they are required, otherwise
		// NOARGUMENTS, which callers treat as a pass.
		if (args.size() == 0) {
			if (requireArguments) {
				sendError(sender, "invalid-arguments");
				return CommandResult.ERROR_ARGUMENTS;
			}
			return CommandResult.NOARGUMENTS;
		}
		return CommandResult.SUCCESS;
	}

	private void sendError(CommandSender sender, String key) {
		MessageUtils.sendMessage(Language.getPrefix(true, sender) + Language.getMessage(key, sender), sender);
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public String getPrefix() {
		return Language.getPrefix(false, null);
	}

	/**
	 * The sender as a player, or null for the console.
	 */
	public Player getPlayer(CommandSender sender) {
		return sender instanceof Player ? (Player) sender : null;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void addSubCommand(BaseCommand subCommand) {
		// Keys are lower-cased, so lookup ignores case. A later subcommand with the same name
		// replaces the earlier one and keeps its position.
		subCommands.put(subCommand.getName().toLowerCase(), subCommand);
	}

	public BaseCommand getSubCommand(String name) {
		return subCommands.get(name.toLowerCase());
	}

	/**
	 * The label shown in the help lines; the command's name when not set.
	 */
	public void setBaseCommand(String baseCommand) {
		this.baseCommand = baseCommand;
	}

	public void setRequireArguments(boolean requireArguments) {
		this.requireArguments = requireArguments;
	}

	public void setPlayerOnly(boolean playerOnly) {
		this.playerOnly = playerOnly;
	}

	/**
	 * Lists the subcommands of its parent as "/<base command> <name> - <description>".
	 */
	private static class HelpCommand extends BaseCommand {
		private BaseCommand parent = null;

		public HelpCommand(BaseCommand parent) {
			// An empty permission lets every sender see the help.
			super(parent.getPlugin(), "help", "", "Show the commands", true);
			this.parent = parent;
			setRequireArguments(false);
		}

		@Override
		public void loadLanguage(Language language) {

		}

		@Override
		public CommandResult execute(CommandSender sender, Command command, String label, CommandArguments args) {
			CommandResult defaultCheck = super.execute(sender, command, label, args);
			// NOARGUMENTS counts as a pass, since help takes no arguments.
			if (defaultCheck != CommandResult.SUCCESS && defaultCheck != CommandResult.NOARGUMENTS)
				return defaultCheck;
			String base = parent.baseCommand == null ? parent.getName() : parent.baseCommand;
			// Lists in insertion order. Help comes first, because the parent's constructor adds
			// it.
			for (BaseCommand subCommand : parent.subCommands.values()) {
				MessageUtils.sendMessage("&6/" + base + " " + subCommand.getName() + " - " + subCommand.getDescription(), sender);
			}
			return CommandResult.SUCCESS;
		}
	}
}
