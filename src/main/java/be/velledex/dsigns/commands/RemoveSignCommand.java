package be.velledex.dsigns.commands;

import be.velledex.dsigns.SignManager;
import be.velledex.dsignscore.commands.BaseCommand;
import be.velledex.dsignscore.commands.CommandArguments;
import be.velledex.dsignscore.commands.CommandResult;
import be.velledex.dsignscore.language.Language;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Removes a stored sign location by its index, the same index ListSignsCommand puts in its
 * clickable links, or by the block those links name after it.
 */
public class RemoveSignCommand extends BaseCommand {

	public RemoveSignCommand(Plugin plugin, String name, String permission, String description, boolean silentConsole) {
		super(plugin, name, permission, description, silentConsole);
		setRequireArguments(false);
		setPlayerOnly(true);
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
		default: {
			break;
		}
		}
		// Without an argument nothing is removed. Negative or too-large indexes are ignored
		// silently, and SUCCESS is still returned.
		if (args.size() >= 1) {
			int index = args.get(0).getInteger();
			SignManager manager = SignManager.getInstance();
			// A link from the sign list also names the sign's block, which wins over the index.
			if (args.size() >= 2)
				index = manager.indexOf(args.get(1).getString());
			if (manager.getSignLocations().size() > index && index >= 0)
				manager.removeLocation(manager.getSignLocations().get(index));
		}
		return CommandResult.SUCCESS;
	}

}
