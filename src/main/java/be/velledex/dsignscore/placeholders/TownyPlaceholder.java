/*
 * Exposes Towny data for players. Offline placeholders give resident details and the player's own
 * town, and online placeholders give the town at the player's current location. The towny field
 * stays null until initialize() runs TownyHelper.setup and then fetches the handle. The resident
 * keys read that field when they are evaluated, while the town keys go through TownyHelper or the
 * static TownyUniverse.getTownBlock. A missing resident or town gives "". The two plain town-name
 * keys share the town_name.format config string: its {TOWN} token is replaced and its color codes
 * are translated.
 */
package be.velledex.dsignscore.placeholders;

import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownyUniverse;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import be.velledex.dsignscore.pluginlookup.TownyHelper;
import be.velledex.dsignscore.utils.text.ColorCodes;

public class TownyPlaceholder extends Placeholder {
	private Towny towny = null;

	public TownyPlaceholder(Plugin plugin) {
		super(plugin, "towny");
		addCondition(ConditionType.PLUGIN, "Towny");
		addOfflinePlaceholder("towny_resident_title", "Towny resident title", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				try {
					// The resident is looked up by player name. A null resident and any exception
					// thrown during the lookup both give "", so a player unknown to Towny shows
					// blank text.
					Resident res = towny.getTownyUniverse().getResident(player.getName());
					if (res == null)
						return "";
					return res.getTitle();
				} catch (Exception ex) {
					return "";
				}
			}
		});
		addOfflinePlaceholder("towny_resident_formattedname", "Towny resident chat formatted name", true,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeHolder, OfflinePlayer player) {
						try {
							Resident res = towny.getTownyUniverse().getResident(player.getName());
							if (res == null)
								return "";
							return res.getChatFormattedName();
						} catch (Exception ex) {
							return "";
						}
					}
				});
		addOfflinePlaceholder("towny_resident_name", "Towny resident name", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				try {
					Resident res = towny.getTownyUniverse().getResident(player.getName());
					if (res == null)
						return "";
					return res.getName();
				} catch (Exception ex) {
					return "";
				}
			}
		});
		addOfflinePlaceholder("towny_resident_surname", "Towny resident surname", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				try {
					Resident res = towny.getTownyUniverse().getResident(player.getName());
					if (res == null)
						return "";
					return res.getSurname();
				} catch (Exception ex) {
					return "";
				}
			}
		});
		addOfflinePlaceholder("towny_resident_friends", "Towny resident friends count", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				try {
					Resident res = towny.getTownyUniverse().getResident(player.getName());
					if (res == null)
						return "";
					// Returns the number of friends as text, for example "3", and not the friends'
					// names.
					return res.getFriends().size() + "";
				} catch (Exception ex) {
					return "";
				}
			}
		});
		addOfflinePlaceholder("towny_town_name", "Towny town name", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				Town town = TownyHelper.getTown(player);
				if (town == null)
					return "";
				// With the format "&6{TOWN}" and a town named Riverton, the text becomes
				// "&6Riverton" before ColorCodes.translate converts the color code.
				return ColorCodes.translate(getConfig().getString("town_name.format").replace("{TOWN}", town.getName()));
			}
		});
		addOfflinePlaceholder("towny_town_nameformatted", "Towny town formatted name", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				Town town = TownyHelper.getTown(player);
				if (town == null)
					return "";
				return town.getFormattedName();
			}
		});

		addPlaceholder("towny_currenttown_name", "Towny town name at current position", new OnlinePlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, Player player) {
				try {
					// The town is resolved from the block the player stands in. Any exception in
					// this chain is caught and gives "", for example when there is no town block
					// at that spot.
					Town town = TownyUniverse.getTownBlock(player.getLocation()).getTown();
					if (town == null)
						return "";
					return ColorCodes.translate(getConfig().getString("town_name.format").replace("{TOWN}", town.getName()));
				} catch (Exception ex) {
					return "";
				}
			}
		});
		addPlaceholder("towny_currenttown_nameformatted", "Towny town formatted name at current position",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeHolder, Player player) {
						try {
							Town town = TownyUniverse.getTownBlock(player.getLocation()).getTown();
							if (town == null)
								return "";
							return town.getFormattedName();
						} catch (Exception ex) {
							return "";
						}
					}
				});
		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
		// setup must run before getTowny so that the handle the resident keys rely on is in place.
		TownyHelper.setup(plugin, false);
		towny = TownyHelper.getTowny();
	}

}
