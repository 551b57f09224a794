/*
 * Exposes data from the Teams plugin, fetching TeamManager.getTeamManager() again on every
 * evaluation rather than keeping it. The constructor first adds a plugin condition on "Teams". It
 * then adds one offline placeholder for the server-wide team count and online ones for the
 * player's membership, invites, leadership, and the home and leader of their first team, and then
 * registers itself. "First team" means index 0 of getInTeam(player). The home keys fall back to
 * "0" and the name keys to "" when the player has no team.
 */
package be.velledex.dsignscore.placeholders;

import me.Coder_M.Teams.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class TeamsPlaceholder extends Placeholder {
	public TeamsPlaceholder(Plugin plugin) {
		super(plugin, "teams");
		addCondition(ConditionType.PLUGIN, "Teams");
		addOfflinePlaceholder("teams_totalamount", "Teams total amount of teams", false, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				// The count of created teams is the same for every player, and the player argument
				// is not read.
				TeamManager teamManager = TeamManager.getTeamManager();
				return teamManager.getCreatedTeams().size() + "";
			}
		});
		addPlaceholder("teams_amount", "Teams teams the player is in", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				TeamManager teamManager = TeamManager.getTeamManager();
				return teamManager.getInTeamAmount(player) + "";
			}
		});
		addPlaceholder("teams_hasinvite", "Teams player has invite", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				TeamManager teamManager = TeamManager.getTeamManager();
				// Concatenating the boolean with "" gives the text "true" or "false".
				return teamManager.hasInvites(player) + "";
			}
		});
		addPlaceholder("teams_isleader", "Teams player is team leader", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String placeHolder, Player player) {
				TeamManager teamManager = TeamManager.getTeamManager();
				return teamManager.isTeamLeader(player) + "";
			}
		});
		addPlaceholder("teams_leadernames", "Teams player is leader of (comma seperated)",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String placeHolder, Player player) {
						TeamManager teamManager = TeamManager.getTeamManager();
						// Builds the names as "A,B," and then drops the final comma, so a player
						// leading teams A and B gets "A,B".
						String names = "";
						for (String name : teamManager.getTeamLeaderNames(player)) {
							names += name + ",";
						}
						// With no led teams the string stays "", and substring(0, -1) would throw,
						// so the trim is skipped in that case.
						if (!names.equals("")) {
							names = names.substring(0, names.length() - 1); // remove
																			// comma
						}
						return names;
					}
				});
		addPlaceholder("teams_home_x", "Teams home location X position of first team", new OnlinePlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, Player player) {
				TeamManager teamManager = TeamManager.getTeamManager();
				// Two guards both give "0": the player has no team, or the first team has no home
				// set. getInTeam and getTeamHome are called again for each check rather than
				// stored.
				if (teamManager.getInTeam(player).size() == 0)
					return "0";
				if (teamManager.getTeamHome(teamManager.getInTeam(player).get(0)) == null)
					return "0";
				// getBlockX floors the coordinate, so a home at x = -3.5 is shown as -4.
				return teamManager.getTeamHome(teamManager.getInTeam(player).get(0)).getBlockX() + "";
			}
		});
		addPlaceholder("teams_home_y", "Teams home location Y position of first team", new OnlinePlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, Player player) {
				TeamManager teamManager = TeamManager.getTeamManager();
				if (teamManager.getInTeam(player).size() == 0)
					return "0";
				if (teamManager.getTeamHome(teamManager.getInTeam(player).get(0)) == null)
					return "0";
				return teamManager.getTeamHome(teamManager.getInTeam(player).get(0)).getBlockY() + "";
			}
		});
		addPlaceholder("teams_home_z", "Teams home location Z position of first team", new OnlinePlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, Player player) {
				TeamManager teamManager = TeamManager.getTeamManager();
				if (teamManager.getInTeam(player).size() == 0)
					return "0";
				if (teamManager.getTeamHome(teamManager.getInTeam(player).get(0)) == null)
					return "0";
				return teamManager.getTeamHome(teamManager.getInTeam(player).get(0)).getBlockZ() + "";
			}
		});
		addPlaceholder("teams_home_world", "Teams home location world of first team", new OnlinePlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, Player player) {
				TeamManager teamManager = TeamManager.getTeamManager();
				if (teamManager.getInTeam(player).size() == 0)
					return "0";
				// The world key uses "0" as its fallback too, not an empty name.
				if (teamManager.getTeamHome(teamManager.getInTeam(player).get(0)) == null)
					return "0";
				return teamManager.getTeamHome(teamManager.getInTeam(player).get(0)).getWorld().getName() + "";
			}
		});
		addPlaceholder("teams_team", "Teams team name of first team", new OnlinePlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, Player player) {
				// Returns "" when the player is in no team; otherwise it returns the first team.
				TeamManager teamManager = TeamManager.getTeamManager();
				if (teamManager.getInTeam(player).size() == 0)
					return "";
				return teamManager.getInTeam(player).get(0) + "";
			}
		});
		addPlaceholder("teams_team_leader", "Teams team leader of first team", new OnlinePlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, Player player) {
				TeamManager teamManager = TeamManager.getTeamManager();
				if (teamManager.getInTeam(player).size() == 0)
					return "";
				// The leader of the first team is the online player who leads it; "" while the
				// leader is offline.
				String team = teamManager.getInTeam(player).get(0);
				// Walks the online players and returns the first one whose led teams include the
				// player's first team.
				for (Player p : Bukkit.getOnlinePlayers())
					if (teamManager.getTeamLeaderNames(p).contains(team))
						return p.getName();
				return "";
			}
		});
		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
	}
}
