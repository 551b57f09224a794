/*
 * Exposes AutoSell data as named text placeholders: items sold, personal and global sell
 * multipliers, the current shop, and the sell, smelt, shop and multiplier flags. The constructor
 * declares the AutoSell plugin condition, adds each key with its replacer, and registers the
 * object once every key exists. initialize later fetches the AutoSell plugin instance, which only
 * the items-sold replacer reads. Player-based keys answer only through the Player overload, and
 * the OfflinePlayer overload returns an empty string. The three global multiplier keys ignore the
 * player. When there is no multiplier or shop, fixed defaults such as "1.0", "0" or "" are
 * returned.
 */
package be.velledex.dsignscore.placeholders;

import java.util.List;

import be.velledex.dsignscore.pluginlookup.PluginHooks;
import be.velledex.dsignscore.utils.text.ColorCodes;
import me.clip.autosell.AutoSell;
import me.clip.autosell.AutoSellAPI;
import me.clip.autosell.multipliers.Multipliers;
import me.clip.autosell.objects.SellerStats;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class AutoSellPlaceholders extends Placeholder {
	/**
	 * Stays null until initialize assigns it, so autosell_itemssold must not be resolved before
	 * initialize has run.
	 */
	private AutoSell autoSell = null;

	public AutoSellPlaceholders(Plugin plugin) {
		super(plugin, "autosell");
		addCondition(ConditionType.PLUGIN, "AutoSell");

		// itemssold
		addPlaceholder("autosell_itemssold", "AutoSell items sold", new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				// An offline lookup has no stats to read, so it yields an empty string rather than
				// a count.
				return "";
			}

			@Override
			public String getResult(String placeholder, Player player) {
				// The whole stats list is scanned in order and matched by name ignoring case, and
				// the first match wins; for example, an entry named "Steve" matches the player
				// "steve".
				List<SellerStats> stats = autoSell.getStats();
				SellerStats found = null;
				if (stats == null || stats.isEmpty())
					return "0";
				for (SellerStats entry : stats) {
					if (entry.getPlayerName().equalsIgnoreCase(player.getName())) {
						found = entry;
						break;
					}
				}
				if (found == null)
					return "0";
				// An empty stats list, no entry for this player, or an entry with no items-sold
				// list all give "0". Otherwise the result is the number of entries in that list.
				if (found.getItemsSold() == null)
					return "0";
				return found.getItemsSold().size() + "";
			}
		});

		// multiplier
		addPlaceholder("autosell_multiplier", "AutoSell multiplier", new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return "";
			}

			@Override
			public String getResult(String placeholder, Player player) {
				// With no active personal multiplier this shows "1.0", the neutral factor, while
				// the two time-left keys below show "0" in the same case.
				if (AutoSellAPI.getMultiplier(player) == null) {
					return "1.0";
				}
				return AutoSellAPI.getMultiplier(player).getMultiplier() + "";
			}
		});

		// multiplier_timeleft
		addPlaceholder("autosell_multiplier_timeleft", "AutoSell multiplier time left", new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return "";
			}

			@Override
			public String getResult(String placeholder, Player player) {
				if (AutoSellAPI.getMultiplier(player) == null) {
					return "0";
				}
				// The raw value from getTimeLeft is turned into text by concatenation, in whatever
				// unit AutoSell returns. Minutes have their own key below.
				return AutoSellAPI.getMultiplier(player).getTimeLeft() + "";
			}
		});
		// multiplier_minutesleft
		addPlaceholder("autosell_multiplier_minutesleft", "AutoSell multiplier minutes left",
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						return "";
					}

					@Override
					public String getResult(String placeholder, Player player) {
						if (AutoSellAPI.getMultiplier(player) == null) {
							return "0";
						}
						return AutoSellAPI.getMultiplier(player).getMinutesLeft() + "";
					}
				});

		// globalmultiplier
		addOfflinePlaceholder("autosell_globalmultiplier", "AutoSell global multiplier", false,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						// The global keys read only the server-wide multiplier, so the player
						// argument is unused and every player sees the same value.
						if (Multipliers.getGlobalMultiplier() == null) {
							return "1.0";
						}
						return Multipliers.getGlobalMultiplier().getMultiplier() + "";
					}
				});
		// globalmultiplier_timeleft
		addOfflinePlaceholder("autosell_globalmultiplier_timeleft", "AutoSell global multiplier time left", false,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						if (Multipliers.getGlobalMultiplier() == null) {
							return "0";
						}
						return Multipliers.getGlobalMultiplier().getTimeLeft() + "";
					}
				});
		// globalmultiplier_minutesleft
		addOfflinePlaceholder("autosell_globalmultiplier_minutesleft", "AutoSell global multiplier minutes left", false,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						if (Multipliers.getGlobalMultiplier() == null) {
							return "0";
						}
						return Multipliers.getGlobalMultiplier().getMinutesLeft() + "";
					}
				});

		// currentshop_name
		addPlaceholder("autosell_currentshop_name", "AutoSell current shop name", new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return "";
			}

			@Override
			public String getResult(String placeholder, Player player) {
				// With no current shop, both the name key and the priority key give an empty
				// string, not "0".
				if (AutoSellAPI.getCurrentShop(player) == null) {
					return "";
				}
				return AutoSellAPI.getCurrentShop(player).getName() + "";
			}
		});

		// currentshop_priority
		addPlaceholder("autosell_currentshop_priority", "AutoSell current shop priority", new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return "";
			}

			@Override
			public String getResult(String placeholder, Player player) {
				if (AutoSellAPI.getCurrentShop(player) == null) {
					return "";
				}
				return AutoSellAPI.getCurrentShop(player).getPriority() + "";
			}
		});

		// insellmode
		addPlaceholder("autosell_insellmode", "AutoSell in sell mode (configure: placeholder_autosell.yml)",
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						return "";
					}

					@Override
					public String getResult(String placeholder, Player player) {
						// The flag keys return configurable text instead of true or false. The
						// boolean picks the insellmode.true or insellmode.false entry from this
						// group's configuration, and that text is passed through
						// ColorCodes.translate.
						if (AutoSellAPI.isInAutoSellMode(player)) {
							return ColorCodes.translate(getConfig().getString("insellmode.true"));
						} else {
							return ColorCodes.translate(getConfig().getString("insellmode.false"));
						}
					}
				});

		// insmeltmode
		addPlaceholder("autosell_insmeltmode", "AutoSell in smelt mode (configure: placeholder_autosell.yml)",
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						return "";
					}

					@Override
					public String getResult(String placeholder, Player player) {
						// Same pattern as sell mode, using the insmeltmode.true and
						// insmeltmode.false entries.
						if (AutoSellAPI.isInAutoSmeltMode(player)) {
							return ColorCodes.translate(getConfig().getString("insmeltmode.true"));
						} else {
							return ColorCodes.translate(getConfig().getString("insmeltmode.false"));
						}
					}
				});

		// hasshop
		addPlaceholder("autosell_hasshop", "AutoSell has shop (configure: placeholder_autosell.yml)",
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						return "";
					}

					@Override
					public String getResult(String placeholder, Player player) {
						// Same pattern, using the hasshop.true and hasshop.false entries.
						if (AutoSellAPI.hasShop(player)) {
							return ColorCodes.translate(getConfig().getString("hasshop.true"));
						} else {
							return ColorCodes.translate(getConfig().getString("hasshop.false"));
						}
					}
				});

		// hasmultiplier
		addPlaceholder("autosell_hasmulitplier", "AutoSell has multiplier (configure: placeholder_autosell.yml)",
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						return "";
					}

					@Override
					public String getResult(String placeholder, Player player) {
						// The config entries sit under hasmultiplier, while the placeholder key is
						// autosell_hasmulitplier exactly as written above, so lookups must use
						// that spelling.
						if (AutoSellAPI.hasMultiplier(player)) {
							return ColorCodes.translate(getConfig().getString("hasmultiplier.true"));
						} else {
							return ColorCodes.translate(getConfig().getString("hasmultiplier.false"));
						}
					}
				});

		// Registration comes last, so every key added above is present when the group is
		// registered.
		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
		// Looks up the plugin by name and casts it to AutoSell. A plugin of another type under
		// that name would throw ClassCastException here.
		autoSell = (AutoSell) PluginHooks.getPlugin("AutoSell");
	}
}
