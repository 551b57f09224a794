/*
 * Exposes BattleLevels values as placeholders through static LevelAPI calls: level, score, rounded
 * score, streak points, booster time, bar and multiplier. Because the calls are static, no plugin
 * instance is stored and initialize does nothing. Level, score and bar are looked up by the
 * player's UUID string, streak points and booster time by player name, and the multiplier by the
 * online Player object.
 */
package be.velledex.dsignscore.placeholders;

import me.RobiRami.battlelevels.LevelAPI;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class BattleLevelsPlaceholders extends Placeholder {

	public BattleLevelsPlaceholders(Plugin plugin) {
		super(plugin, "battlelevels");
		addCondition(ConditionType.PLUGIN, "BattleLevels");

		// Level
		addOfflinePlaceholder("battlelevels_level", "BattleLevels level", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return "" + LevelAPI.getLevel(player.getUniqueId().toString());
			}
		});
		// multiplier
		addOfflinePlaceholder("battlelevels_multiplier", "BattleLevels multiplier", true,
				new OnlinePlaceholderReplacer() {

					// Uses the online replacer type because the multiplier lookup takes a Player
					// rather than an OfflinePlayer.
					@Override
					public String getResult(String placeholder, Player player) {
						return "" + LevelAPI.getMultiplier(player);
					}
				});
		// streakpoints
		addOfflinePlaceholder("battlelevels_streakpoints", "BattleLevels streak points", true,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						return "" + LevelAPI.getStreakPoints(player.getName());
					}
				});

		// score
		addOfflinePlaceholder("battlelevels_score", "BattleLevels score", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return "" + LevelAPI.getScore(player.getUniqueId().toString());
			}
		});
		// score_rounded
		addOfflinePlaceholder("battlelevels_score_rounded", "BattleLevels score rounded", true,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						// Rounds to two decimals. For example, a score of 12.345 times 100 is
						// 1234.5, Math.round gives 1235, and dividing by 100.0 yields 12.35.
						return String
								.valueOf(Math.round(LevelAPI.getScore(player.getUniqueId().toString()) * 100) / 100.0);
					}
				});

		// boostertime
		addOfflinePlaceholder("battlelevels_boostertime", "BattleLevels booster time", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return String.valueOf(LevelAPI.boosterTime(player.getName()));
			}
		});
		// bar
		addOfflinePlaceholder("battlelevels_bar", "BattleLevels bar", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				return String.valueOf(LevelAPI.getBar(player.getUniqueId().toString()));
			}
		});

		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {

	}

}
