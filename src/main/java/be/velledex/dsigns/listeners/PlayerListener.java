/*
 * Keeps DynamicSigns' list of available players in step with player events. Death, respawn,
 * teleport, join and quit each remove the player from the list, and respawn, teleport and join add
 * them back after a delay in server ticks read from the configuration. A player who dies is only
 * added back by the following respawn. On quit the player is also dropped from every sign line on
 * an asynchronous task, and on join operators may be told about an available update.
 */
package be.velledex.dsigns.listeners;

import be.velledex.dsigns.DynamicSigns;
import be.velledex.dsigns.SignLine;
import be.velledex.dsignscore.config.Configuration;
import be.velledex.dsignscore.language.Language;
import be.velledex.dsignscore.listeners.BaseListener;
import be.velledex.dsignscore.network.UpdateChecker;
import be.velledex.dsignscore.utils.MessageUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerListener extends BaseListener {

	public PlayerListener(org.bukkit.plugin.Plugin plugin) {
		super(plugin);
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		final Player player = event.getEntity();
		final DynamicSigns plugin = (DynamicSigns) getPlugin();
		if (plugin.getAvailablePlayers().contains(player)) {
			plugin.getAvailablePlayers().remove(player);
		}
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		final Player player = event.getPlayer();
		final DynamicSigns plugin = (DynamicSigns) getPlugin();
		if (plugin.getAvailablePlayers().contains(player)) {
			plugin.getAvailablePlayers().remove(player);
		}
		// The delayed task re-adds the player only if they are still online, so someone who quits
		// during the respawn-delay does not come back into the list.
		getPlugin().getServer().getScheduler().runTaskLater(getPlugin(), new Runnable() {
			@Override
			public void run() {
				if (player.isOnline()) {
					plugin.getAvailablePlayers().add(player);
				}
			}
		}, Configuration.getConfig().getInt("respawn-delay"));
	}

	@EventHandler
	public void onTeleport(PlayerTeleportEvent event) {
		final Player player = event.getPlayer();
		final DynamicSigns plugin = (DynamicSigns) getPlugin();
		if (plugin.getAvailablePlayers().contains(player)) {
			plugin.getAvailablePlayers().remove(player);
		}
		// The player is taken out now and re-added teleport-delay ticks later, again only while
		// still online.
		getPlugin().getServer().getScheduler().runTaskLater(getPlugin(), new Runnable() {
			@Override
			public void run() {
				if (player.isOnline()) {
					plugin.getAvailablePlayers().add(player);
				}
			}
		}, Configuration.getConfig().getInt("teleport-delay"));
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		final Player player = event.getPlayer();
		final DynamicSigns plugin = (DynamicSigns) getPlugin();
		if (plugin.getAvailablePlayers().contains(player)) {
			plugin.getAvailablePlayers().remove(player);
		}
		getPlugin().getServer().getScheduler().runTaskLater(getPlugin(), new Runnable() {
			@Override
			public void run() {
				if (player.isOnline()) {
					plugin.getAvailablePlayers().add(player);
				}
			}
		}, Configuration.getConfig().getInt("join-delay"));

		// The update notice needs update.check enabled, an operator and an update reported by
		// UpdateChecker, and is sent 15 ticks after joining.
		if (Configuration.getConfig().getBoolean("update.check")) {
			// Check permission
			if (player.isOp()) {
				// Update
				if (UpdateChecker.updateAvailable()) {
					getPlugin().getServer().getScheduler().runTaskLater(getPlugin(), new Runnable() {
						@Override
						public void run() {
							MessageUtils.sendMessage(Language.getPrefix(false, player) + "&cAn update for " + getPlugin().getName() + " is available! &4["
									+ UpdateChecker.getLatestVersion() + "]", player);
						}
					}, 15);
				}
			}
		}
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent event) {
		final Player player = event.getPlayer();

		final DynamicSigns plugin = (DynamicSigns) getPlugin();
		if (plugin.getAvailablePlayers().contains(player)) {
			plugin.getAvailablePlayers().remove(player);
		}
		// Remove player from signlines
		getPlugin().getServer().getScheduler().runTaskAsynchronously(getPlugin(), new Runnable() {
			@Override
			public void run() {
				for (SignLine signLine : plugin.getSignManager().getSignLines()) {
					signLine.removePlayer(player);
				}
			}
		});
	}
}
