/*
 * Sends one page of the enabled placeholder lines. After the base checks, an optional integer
 * first argument picks the page, with page 1 as the default. An empty list or a page out of range
 * gets a language message instead.
 */
package be.velledex.dsignscore.commands;

import java.util.List;

import be.velledex.dsignscore.language.Language;
import be.velledex.dsignscore.placeholders.Placeholder;
import be.velledex.dsignscore.utils.MessageUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Lists the enabled placeholders with their descriptions, ten per page.
 */
public class PlaceholderListCommand extends BaseCommand {
	private static final int PAGE_SIZE = 10;

	public PlaceholderListCommand(Plugin plugin, String name, String permission, String description,
			boolean silentConsole) {
		super(plugin, name, permission, description, silentConsole);
		// Without this, a bare command would fail the base check with invalid-arguments.
		setRequireArguments(false);
		setPlayerOnly(false);
	}

	@Override
	public void loadLanguage(Language language) {

	}

	@Override
	public CommandResult execute(CommandSender sender, Command command, String label, CommandArguments args) {
		CommandResult defaultCheck = super.execute(sender, command, label, args);
		// NOARGUMENTS goes on like SUCCESS, since the list needs no argument.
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
		List<String> lines = Placeholder.getEnabledPlaceholderLines();
		if (lines.isEmpty()) {
			MessageUtils.sendMessage(Language.getPrefix(true, sender) + Language.getMessage("list-noitems", sender),
					sender);
			return CommandResult.SUCCESS;
		}
		int page = 1;
		// A first argument that is not an integer is ignored, and page 1 is shown.
		if (args.size() >= 1 && args.get(0).isInteger()) {
			page = args.get(0).getInteger();
		}
		// Ceiling division: 25 lines give (25 + 9) / 10 = 3 pages.
		int pages = (lines.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		if (page < 1 || page > pages) {
			MessageUtils.sendMessage(Language.getPrefix(true, sender)
					+ Language.getMessage("list-page-range", sender).replace("{PAGES}", String.valueOf(pages)), sender);
			return CommandResult.SUCCESS;
		}
		MessageUtils.sendMessage(getPrefix() + "&8Placeholders page &7" + page + "&8 of &7" + pages, sender);
		// Page 3 of 25 lines shows indexes 20 to 24; Math.min cuts the last page short.
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, lines.size()); i++) {
			MessageUtils.sendMessage(lines.get(i), sender);
		}
		return CommandResult.SUCCESS;
	}

}
