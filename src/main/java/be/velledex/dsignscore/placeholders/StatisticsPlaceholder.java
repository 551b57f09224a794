/*
 * Registers the "statistics" group of placeholders, each of which turns a Bukkit statistic of an
 * online player into text. The constructor adds every key with a description and an anonymous
 * OnlinePlaceholderReplacer, and only then passes itself to registerPlaceHolder. Most replacers
 * read a single Statistic and append "" to turn the int into a string. A few sum several
 * statistics or loop over materials, and the two kill/death keys compute a ratio. No replacer uses
 * its placeHolder argument, and initialize() has nothing to set up.
 */
package be.velledex.dsignscore.placeholders;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class StatisticsPlaceholder extends Placeholder {
	public StatisticsPlaceholder(Plugin plugin) {
		super(plugin, "statistics");

		addPlaceholder("stat_animalsbred", "Amount of animals bred", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.ANIMALS_BRED) + "";
			}
		});
		addPlaceholder("stat_boat_cm", "Distance traveled by boat in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.BOAT_ONE_CM) + "";
			}
		});
		// BREAK_ITEM is kept per item type, so no single call returns a total and the replacer has
		// to sum over materials.
		addPlaceholder("stat_breakitem", "Amount of items broken", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				// Only non-block materials are summed. A material the server rejects for this
				// statistic throws, and that material is skipped, so one bad entry adds nothing
				// instead of failing the whole placeholder.
				int total = 0;
				// Material.values() builds and walks the whole enum on every evaluation, so the
				// cost of this key grows with the number of materials.
				for (Material m : Material.values()) {
					if (!m.isBlock()) {
						try {
							total += player.getStatistic(Statistic.BREAK_ITEM, m);
						} catch (Exception ex) {
						}
					}
				}
				return total + "";
			}
		});
		addPlaceholder("stat_climb_cm", "Distance climbed in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.CLIMB_ONE_CM) + "";
			}
		});
		addPlaceholder("stat_damagedealt", "Damage dealt", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.DAMAGE_DEALT) + "";
			}
		});
		addPlaceholder("stat_damagetaken", "Damage taken", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.DAMAGE_TAKEN) + "";
			}
		});
		addPlaceholder("stat_deaths", "Death count", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.DEATHS) + "";
			}
		});
		addPlaceholder("stat_dive_cm", "Distance dived in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.DIVE_ONE_CM) + "";
			}
		});
		addPlaceholder("stat_dropped", "Amount of times dropped", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.DROP) + "";
			}
		});
		addPlaceholder("stat_fall_cm", "Distance fallen in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.FALL_ONE_CM) + "";
			}
		});
		addPlaceholder("stat_fishcaught", "Amount of fish caught", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.FISH_CAUGHT) + "";
			}
		});
		addPlaceholder("stat_fly_cm", "Distance flown in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.FLY_ONE_CM) + "";
			}
		});
		addPlaceholder("stat_horse_cm", "Distance traveled by horse in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.HORSE_ONE_CM) + "";
			}
		});
		addPlaceholder("stat_jumped", "Amount of times jumped", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.JUMP) + "";
			}
		});
		addPlaceholder("stat_junkfished", "Amount of junk fished", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.JUNK_FISHED) + "";
			}
		});
		addPlaceholder("stat_kills", "Total mob + player kills", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				// The sum of the two kill counters, for example 12 mob kills plus 3 player kills
				// gives "15".
				int total = 0;
				total += player.getStatistic(Statistic.MOB_KILLS);
				total += player.getStatistic(Statistic.PLAYER_KILLS);
				return total + "";
			}
		});
		addPlaceholder("stat_gameleaved", "Player quits from the server", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.LEAVE_GAME) + "";
			}
		});
		addPlaceholder("stat_timesplayed", "Amount of times played", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				// Adds one to the quit count so that the session in progress is counted. A player
				// who has quit 4 times and is online now shows "5".
				return (player.getStatistic(Statistic.LEAVE_GAME) + 1) + "";
			}
		});
		addPlaceholder("stat_blocksmined", "Total blocks mined", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				int total = 0;
				// Only materials listed under blocksmined.blocks in this group's config are
				// counted. Names are upper-cased first, so "stone" matches STONE. An unknown name
				// makes valueOf throw, which is caught, so that name is skipped. An empty or
				// absent list gives "0".
				for (String m : getConfig().getStringList("blocksmined.blocks")) {
					try {
						Material mat = Material.valueOf(m.toUpperCase());
						total += player.getStatistic(Statistic.MINE_BLOCK, mat);
					} catch (Exception ex) {
					}
				}
				return total + "";
			}
		});
		addPlaceholder("stat_minecart_cm", "Distance by minecart in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.MINECART_ONE_CM) + "";
			}
		});
		addPlaceholder("stat_mkills", "Mob kills", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.MOB_KILLS) + "";
			}
		});
		addPlaceholder("stat_pkills", "Player kills", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.PLAYER_KILLS) + "";
			}
		});
		addPlaceholder("stat_swim_cm", "Distance traveled while swimming in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.SWIM_ONE_CM) + "";
			}
		});
		addPlaceholder("stat_treasurefished", "Amount of treasure fished", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.TREASURE_FISHED) + "";
			}
		});
		addPlaceholder("stat_itemsused", "Amount of items used", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				// This is the same per-material sum as stat_breakitem, but over USE_ITEM and again
				// limited to non-block materials.
				int total = 0;
				for (Material m : Material.values()) {
					if (!m.isBlock()) {
						try {
							total += player.getStatistic(Statistic.USE_ITEM, m);
						} catch (Exception ex) {
						}
					}
				}
				return total + "";
			}
		});
		addPlaceholder("stat_walk_cm", "Distance walked in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.WALK_ONE_CM) + "";
			}
		});
		addPlaceholder("stat_crouch_cm", "Distance crouched in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.CROUCH_ONE_CM) + "";
			}
		});
		addPlaceholder("stat_pig_cm", "Distance traveled by pig in cm", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				return player.getStatistic(Statistic.PIG_ONE_CM) + "";
			}
		});
		addPlaceholder("stat_kd", "Kill Death ratio", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				int total = 0;
				total += player.getStatistic(Statistic.MOB_KILLS);
				total += player.getStatistic(Statistic.PLAYER_KILLS);
				int deaths = player.getStatistic(Statistic.DEATHS);
				// With no deaths the division would give Infinity or NaN, so "0" is returned
				// instead, even when the player has kills.
				if (deaths == 0)
					return "0";
				// Unrounded, 7 kills and 3 deaths give "2.3333333333333335", which is Java's
				// default rendering of a double.
				double ratio = (double) total / deaths;
				return ratio + "";
			}
		});
		addPlaceholder("stat_kd_rounded", "Kill Death ratio rounded", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				int total = 0;
				total += player.getStatistic(Statistic.MOB_KILLS);
				total += player.getStatistic(Statistic.PLAYER_KILLS);
				int deaths = player.getStatistic(Statistic.DEATHS);
				if (deaths == 0)
					return "0";
				// The ratio is rounded to two decimals by scaling by 100, rounding to a long and
				// dividing back. For 7/3 that is 233.33, then 233, then 2.33. Trailing zeros are
				// not kept, so 2 kills and 1 death gives "2.0".
				double ratio = Math.round(((double) total / deaths) * 100.00) / 100.00;
				return ratio + "";
			}
		});

		// Registration comes after every addPlaceholder call so that the group is handed over
		// complete.
		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
	}
}
