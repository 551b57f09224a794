/*
 * Root "dsigns" command that attaches the placeholders, signs, removesign and teleportsign
 * subcommands and, when called with no arguments, runs its "help" subcommand.
 */
package be.velledex.dsigns.commands;

import be.velledex.dsignscore.commands.BaseCommand;
import be.velledex.dsignscore.commands.CommandArguments;
import be.velledex.dsignscore.commands.CommandResult;
import be.velledex.dsignscore.commands.PlaceholderListCommand;
import be.velledex.dsignscore.language.Language;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class MainCommand extends BaseCommand {

	public MainCommand(Plugin plugin, String name, String permission, String description, boolean silentConsole) {
		super(plugin, name, permission, description, silentConsole);

		// Build subcommands
		addSubCommand(new PlaceholderListCommand(plugin, "placeholders", "dsigns.placeholders", "Placeholder list", true));
		addSubCommand(new ListSignsCommand(plugin, "signs", "dsigns.list", "Sign list", true));
		setBaseCommand("dsigns");
		// removesign and teleportsign use the same dsigns.list permission as the signs listing, so
		// a player who can see the list can also use its clickable buttons.
		addSubCommand(new RemoveSignCommand(plugin, "removesign", "dsigns.list", "Remove a sign location", true));
		addSubCommand(new TeleportSignCommand(plugin, "teleportsign", "dsigns.list", "Teleport to a sign location", true));
		setRequireArguments(false);
		// The root itself accepts console senders; the sign subcommands each set player-only on
		// their own.
		setPlayerOnly(false);
	}

	@Override
	public void loadLanguage(Language language) {

	}

	@Override
	public CommandResult execute(CommandSender sender, Command command, String label, CommandArguments args) {
		CommandResult defaultCheck = super.execute(sender, command, label, args);
		switch (defaultCheck) {
		case ERROR_ARGUMENTS:
		case ERROR_CONSOLE:
		case ERROR_PERMISSION: {
			return defaultCheck;
		}
		case NOARGUMENTS: {
			// The help subcommand's own result is discarded; the root reports SUCCESS in this
			// case.
			getSubCommand("help").execute(sender, command, label, args);
			break;
		}
		default: {
			break;
		}
		}
		return CommandResult.SUCCESS;
	}

}
