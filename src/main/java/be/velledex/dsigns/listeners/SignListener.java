/*
 * Registers dynamic signs when a player writes one and forgets the stored location when its block
 * is broken. A sign counts as dynamic when any line equals "[dsign:<name>]" for a known sign line,
 * ignoring case. The check and SignManager.addSign run on an asynchronous task after the event
 * handler returns.
 */
package be.velledex.dsigns.listeners;

import be.velledex.dsigns.SignLine;
import be.velledex.dsigns.SignManager;
import be.velledex.dsignscore.language.Language;
import be.velledex.dsignscore.listeners.BaseListener;
import be.velledex.dsignscore.logging.Log;
import be.velledex.dsignscore.utils.MessageUtils;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;

public class SignListener extends BaseListener {

	public SignListener(org.bukkit.plugin.Plugin plugin) {
		super(plugin);
		// Default texts stored in Language under these message keys.
		Language.getInstance().setMessage("sign-create-noperm", "&cYou do not have permission to create this dynamic sign!");
		Language.getInstance().setMessage("sign-create-done", "&aYou have succesfully created a dynamic sign!");
		Language.getInstance().setMessage("sign-destroy-noperm", "&cYou do not have permission to destroy a dynamic sign!");
	}

	@EventHandler
	public void onSignCreate(SignChangeEvent event) {
		if (event.isCancelled())
			return;

		final Location location = event.getBlock().getLocation();
		final Player player = event.getPlayer();
		// Location, player and lines are read before scheduling so the task does not use the event
		// object itself.
		final String[] lines = event.getLines();

		getPlugin().getServer().getScheduler().runTaskAsynchronously(getPlugin(), new Runnable() {
			@Override
			public void run() {
				SignManager manager = SignManager.getInstance();
				boolean hasDynamic = false;
				for (String line : lines) {
					for (SignLine signLine : manager.getSignLines()) {
						// For example, the line "[DSign:Online]" matches a sign line named
						// "online".
						if (line.equalsIgnoreCase("[dsign:" + signLine.getName().toLowerCase() + "]")) {
							hasDynamic = true;
							// Check permission
							if (!signLine.hasPermission(player)) {
								MessageUtils.sendMessage(Language.getPrefix(true, player) + Language.getMessage("sign-create-noperm", player),
										player);
								// A single line the player lacks permission for stops the whole
								// sign from being registered, even if other lines matched sign
								// lines they may use.
								return;
							}
						}

					}
				}
				if (hasDynamic) {
					MessageUtils.sendMessage(Language.getPrefix(false, player) + Language.getMessage("sign-create-done", player),
							player);
					// Add the sign location
					manager.addSign(location);
				}
			}
		});

	}

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent event) {
		if (event.isCancelled())
			return;

		try {
			Block brokenBlock = event.getBlock();
			Location brokenLocation = brokenBlock.getLocation();
			SignManager manager = SignManager.getInstance();
			// Only locations already stored as signs are removed; a failure inside is logged and
			// the break itself goes ahead.
			if (manager.getSignLocations().contains(brokenLocation)) {
				manager.removeLocation(brokenLocation);
			}
		} catch (Exception err) {
			Log.error("Unable to remove sign broken by a player! This can cause small warnings for the client");
		}
	}
}
