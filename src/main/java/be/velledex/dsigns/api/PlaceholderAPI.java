/*
 * Lets other plugins add placeholders whose values come from their own handler callbacks. Each
 * register call stores the handler in a shared static map under the lowercased name. It also adds
 * an entry to one lazily created CustomPlaceholder, whose replacer looks the handler up again by
 * name and wraps the request in a PlaceholderRequestEvent. The no-argument registerPlaceholder
 * passes that CustomPlaceholder to Placeholder.registerPlaceHolder, and the listener repeats this
 * on every PlaceholdersLoadedEvent.
 */
package be.velledex.dsigns.api;

import be.velledex.dsignscore.BasePlugin;
import be.velledex.dsignscore.network.UpdateChecker;
import be.velledex.dsignscore.listeners.BaseListener;
import be.velledex.dsignscore.placeholders.Placeholder;
import be.velledex.dsignscore.placeholders.PlaceholderReplacer;
import be.velledex.dsignscore.placeholders.events.PlaceholdersLoadedEvent;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

public class PlaceholderAPI extends BaseListener {
	public PlaceholderAPI(Plugin plugin) {
		super(plugin);
		UpdateChecker.checkForUpdates(plugin);
	}

	// #region Events
	public static interface PlaceholderRequestEventHandler {
		public String onPlaceholderRequest(PlaceholderRequestEvent event);
	}

	/**
	 * Carries the requested placeholder name and the player it is resolved for; which player field
	 * is set depends on the constructor used, and the other stays null.
	 */
	public static class PlaceholderRequestEvent {
		private String placeholder = "";
		private org.bukkit.entity.Player player = null;
		private org.bukkit.OfflinePlayer offlinePlayer = null;

		public PlaceholderRequestEvent(String placeholder, Player player) {
			this.placeholder = placeholder;
			this.player = player;
		}

		/**
		 * getPlayer returns null for events built here, so offline handlers must read
		 * getOfflinePlayer.
		 */
		public PlaceholderRequestEvent(String placeholder, OfflinePlayer player) {
			this.placeholder = placeholder;
			setOfflinePlayer(player);
		}

		public String getPlaceholder() {
			return placeholder;
		}

		public org.bukkit.entity.Player getPlayer() {
			return player;
		}

		public org.bukkit.OfflinePlayer getOfflinePlayer() {
			return offlinePlayer;
		}

		public void setOfflinePlayer(OfflinePlayer offlinePlayer) {
			this.offlinePlayer = offlinePlayer;
		}
	}

	// #endregion
	// #region Events handlers
	private static Map<String, PlaceholderRequestEventHandler> handlers = new HashMap<String, PlaceholderRequestEventHandler>();
	private static CustomPlaceholder customPlaceholder = null;

	public static void registerOfflinePlaceholder(String placeholder, boolean enableParameters,
			PlaceholderRequestEventHandler handler) {
		// The key is lowercased here and in the CustomPlaceholder entry so the name the replacer
		// receives finds this handler; registering the same name again replaces the earlier
		// handler in the map.
		handlers.put(placeholder.toLowerCase(), handler);
		if (customPlaceholder == null)
			customPlaceholder = new CustomPlaceholder();
		customPlaceholder.addOfflinePlaceholder(placeholder.toLowerCase(), "", enableParameters, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return handlers.get(placeholder).onPlaceholderRequest(new PlaceholderRequestEvent(placeholder, player));
			}
			
		});
	}

	public static void registerPlaceholder(String placeholder, PlaceholderRequestEventHandler handler) {
		handlers.put(placeholder.toLowerCase(), handler);
		if (customPlaceholder == null)
			customPlaceholder = new CustomPlaceholder();
		customPlaceholder.addPlaceholder(placeholder.toLowerCase(), "", new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, Player player) {
				// Online and offline requests go to the same handler, which can tell them apart by
				// which player getter is non-null.
				return handlers.get(placeholder).onPlaceholderRequest(new PlaceholderRequestEvent(placeholder, player));
			}

			@Override
			public String getResult(String placeholder, org.bukkit.OfflinePlayer player) {
				return handlers.get(placeholder).onPlaceholderRequest(new PlaceholderRequestEvent(placeholder, player));
			}
		});
	}

	public static void registerPlaceholder() {
		if (customPlaceholder != null)
			Placeholder.registerPlaceHolder(customPlaceholder);
	}

	// #region Events
	@EventHandler
	public void onLoaded(PlaceholdersLoadedEvent event) {
		registerPlaceholder();
	}

	private static class CustomPlaceholder extends Placeholder {
		public CustomPlaceholder() {
			// Every placeholder added through this API lives under the single identifier
			// "customplaceholders".
			super(BasePlugin.getInstance(), "customplaceholders"); // Identifier
			registerPlaceHolder(this);
		}

		@Override
		public void initialize() {
			// Nothing to register yet - delayed action
			// Build and register placeholder after DSignsCore loaded all
			// placeholders
		}
	}

}
