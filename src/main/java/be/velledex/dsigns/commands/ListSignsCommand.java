/*
 * Shows the player a paged list of stored sign locations, each with clickable buttons that run the
 * removesign and teleportsign subcommands. After the shared checks in BaseCommand.execute, the
 * listing is built and sent on an asynchronous task, while execute returns SUCCESS at once.
 * Failures inside that task, such as a missing page, reach the player only as chat messages.
 */
package be.velledex.dsigns.commands;

import be.velledex.dsigns.SignManager;
import be.velledex.dsignscore.commands.BaseCommand;
import be.velledex.dsignscore.commands.CommandArguments;
import be.velledex.dsignscore.commands.CommandResult;
import be.velledex.dsignscore.language.Language;
import be.velledex.dsignscore.utils.InteractiveMessage;
import be.velledex.dsignscore.utils.MessageUtils;
import be.velledex.dsignscore.utils.text.ColorCodes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ListSignsCommand extends BaseCommand {

	public ListSignsCommand(Plugin plugin, String name, String permission, String description, boolean silentConsole) {
		super(plugin, name, permission, description, silentConsole);
		setRequireArguments(false);
		setPlayerOnly(true);
	}

	@Override
	public void loadLanguage(Language language) {

	}

	@Override
	public CommandResult execute(CommandSender sender, Command command, String label, CommandArguments args) {
		// Only the argument, console and permission errors stop the command; every other result,
		// including NOARGUMENTS, continues to the listing.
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
		final Player player = getPlayer(sender);
		// Run in an other thread
		getPlugin().getServer().getScheduler().runTaskAsynchronously(getPlugin(), new Runnable() {
			@Override
			public void run() {
				SignManager manager = SignManager.getInstance();
				List<InteractiveMessage> signList = new ArrayList<InteractiveMessage>();
				int signnumber = 0;
				List<Location> signLocations = new ArrayList<Location>();
				// Copies the locations into a local list so the loop works on the entries present
				// when the task started.
				signLocations.addAll(manager.getSignLocations());

				for (Location signLoc : signLocations) {
					InteractiveMessage interactiveMessage = new InteractiveMessage();
					// Each link holds the entry's index in getSignLocations() and its block, which
					// still finds the sign after removing an other one shifted the later indexes.
					String link = signnumber + " " + SignManager.getBlockName(signLoc);
					interactiveMessage.text("&4&l[ &c&l\u2716  &4&l]").command("/dsigns removesign " + link)
							.tooltip("&fClick to exclude this sign.").then();

					interactiveMessage.text("&2&l[ &a&l\u2794&2&l ]").command("/dsigns teleportsign " + link)
							.tooltip("&fClick to teleport to this sign.").then();
					interactiveMessage.text(" &6Sign location: &e" + signLoc.getBlockX() + ", " + signLoc.getBlockY()
							+ ", " + signLoc.getBlockZ());
					signList.add(interactiveMessage);
					signnumber++;
				}
				// Load pages
				int pageNumber = 1;
				// The page defaults to 1 and stays 1 when the first argument is not an integer.
				if (args.size() >= 1) {
					if (args.get(0).isInteger()) {
						pageNumber = args.get(0).getInteger();
					}
				}
				// Nine per page. Page 2 gives startIndex 9 and endIndex 17; the loop below
				// includes endIndex.
				int pageSize = 9;
				int startIndex = (pageNumber - 1) * pageSize;
				int endIndex = (pageNumber - 1) * pageSize + pageSize - 1;
				// Page 0 or below gives a negative startIndex. An empty sign list fails here for
				// every page, since startIndex 0 is not below size 0.
				if (startIndex < 0 || startIndex >= signList.size()) {
					MessageUtils.sendMessage(Language.getPrefix(false, player) + ColorCodes.translate("&c Page not found!"), player);
					return;
				}
				// With 20 signs, page 3 gives 18 to 26, clamped here to 19, so the header reads
				// 19-20 and two entries are sent.
				if (endIndex > signList.size() - 1) {
					endIndex = signList.size() - 1;
				}

				MessageUtils.sendMessage(getPrefix() + "&8Signs showing &7" + (startIndex + 1) + "-" + (endIndex + 1) + "&8 of the &7"
						+ manager.getSignLocations().size(), player);
				for (int i = startIndex; i <= endIndex; i++) {
					signList.get(i).send(player);
				}

			}
		});
		return CommandResult.SUCCESS;
	}

}
