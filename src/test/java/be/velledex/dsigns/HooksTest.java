/*
 * Installs test versions of other plugins, puts data into them, then starts DynamicSigns and
 * checks that each hooked placeholder group renders that data. install loads a plugin from a name,
 * a version and a main class and returns it typed, so its data can be set before start and the
 * plugins are present when startup looks for them. The faction plugin's version decides which of
 * two groups answers it. Amounts are shortened by tier unless the economy config turns that off.
 */
package be.velledex.dsigns;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;

import com.earth2me.essentials.Essentials;
import com.enjin.officialplugin.EnjinMinecraftPlugin;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.massivecraft.factions.entity.MPlayer;
import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.object.Town;
import com.swifteh.GAL.GAL;
import com.vk2gpz.tokenenchant.TokenEnchant;

import be.velledex.dsignscore.placeholders.EconomyPlaceholder;
import be.velledex.dsignscore.placeholders.Placeholder;
import be.velledex.dsignscore.placeholders.PlaceholderLoader;
import me.Coder_M.Teams.TeamManager;
import me.Coder_M.Teams.Teams;
import me.RobiRami.battlelevels.BattleLevels;
import me.armar.plugins.autorank.Autorank;
import me.clip.autosell.AutoSell;
import net.milkbowl.vault.Vault;
import us.talabrek.ultimateskyblock.uSkyBlock;
import us.talabrek.ultimateskyblock.player.PlayerInfo;

class HooksTest extends ServerTest {

	private <T extends Plugin> T install(String name, String version, Class<T> main) {
		// The description holds only name, version and main class; the version matters where a
		// group chooses on it, as the two faction tests show.
		return main.cast(server.loadPlugin(new PluginDescriptionFile(name, version, main.getName())));
	}

	@Test
	void eachHookedGroupRendersItsPluginsDataOnASign() throws IOException {
		CraftPlayer steve = server.addPlayer("Steve");
		String id = steve.getUniqueId().toString();
		// A balance of 2,500,000 is rendered by {money_formatted} as 2.5M.
		install("Vault", "1.5.6", Vault.class).setBalance(steve, 2500000);
		install("Essentials", "2.14", Essentials.class).getUser(steve).afk = true;
		install("Factions", "1.6.9", Factions.class);
		Faction red = new Faction("Red");
		FPlayers.getInstance().getByPlayer(steve).setFaction(red);
		install("Towny", "0.91", Towny.class).getTownyUniverse().addResident("Steve").town = new Town("Rome");
		install("uSkyBlock", "2.6", uSkyBlock.class);
		PlayerInfo info = new PlayerInfo("Steve");
		info.displayName = "Sky";
		info.save();
		install("AutoSell", "2.0", AutoSell.class).sellMode.add(steve.getUniqueId());
		install("Autorank", "3.8", Autorank.class).getAPI().globalPlayTime.put(steve.getUniqueId(), 90);
		install("BattleLevels", "5.0", BattleLevels.class).levels.put(id, 7);
		install("EnjinMinecraftPlugin", "2.7", EnjinMinecraftPlugin.class).points.put("Steve", 30);
		install("GAListener", "2.4", GAL.class).voteTotals.put("Steve", 4);
		install("Teams", "1.0", Teams.class);
		TeamManager.getTeamManager().teams.put("Blue", List.of(steve.getUniqueId()));
		install("TokenEnchant", "15.0", TokenEnchant.class).tokens.put(steve.getUniqueId(), 55.0);
		// One line with a single frame that joins every placeholder with '|' and is redrawn every
		// 5 ticks. The last placeholder belongs to the other faction group.
		start("  hooks:\n    text: ['{money_formatted}|{essentials_afk}|{factionsuuid_faction_name}|{towny_town_name}|"
				+ "{uskyblock_displayname}|{autosell_insellmode}|{autorank_globalplaytime}|{battlelevels_level}|"
				+ "{enjin_points}|{galistener_votetotal}|{teams_amount}|{tokenenchant_tokens}|{factions_faction_name}']\n"
				+ "    interval: 5\n");
		steve.setOp(true);
		Location sign = new Location(steve.getWorld(), 2, 64, 0);
		steve.writeSign(sign, "[dsign:hooks]");
		// Six ticks let the five-tick interval pass once.
		server.tick(6);
		// The faction placeholder whose group does not answer this plugin version comes back
		// unchanged in its braces.
		assertEquals("2.5M|true|Red|Rome|Sky|Yes|90|7|30|4|1|55.0|{factions_faction_name}", shown(steve, sign));

		CraftPlayer alex = server.addPlayer("Alex");
		FPlayers.getInstance().getByPlayer(alex).setFaction(red);
		red.admin = FPlayers.getInstance().getByPlayer(alex);
		// A land count of 3 and an admin set on the faction feed the landcount and leadername
		// placeholders.
		red.land = 3;
		TeamManager.getTeamManager().teams.put("Blue", List.of(steve.getUniqueId(), alex.getUniqueId()));
		TeamManager.getTeamManager().leaders.put("Blue", alex.getUniqueId());
		TeamManager.getTeamManager().homes.put("Blue", sign);
		assertEquals("3 Alex Alex", Placeholder.replacePlaceholders(steve,
				"{factionsuuid_faction_landcount} {factionsuuid_faction_leadername} {teams_team_leader}"));
		// A player in no faction gets "Wilderness" and an empty leader name, which leaves the
		// trailing space.
		assertEquals("Wilderness ", Placeholder.replacePlaceholders(server.addPlayer("Bob"),
				"{factionsuuid_faction_name} {factionsuuid_faction_leadername}"));
	}

	@Test
	void factionsTwoIsServedByTheEntityGroup() throws IOException {
		CraftPlayer steve = server.addPlayer("Steve");
		// Version 2.8.0, against 1.6.9 in the first test: here the entity-based group answers and
		// the uuid group's placeholder stays unreplaced.
		install("Factions", "2.8.0", Factions.class);
		MPlayer.get(steve).faction = new com.massivecraft.factions.entity.Faction("Blue");
		start();
		assertEquals("Blue {factionsuuid_faction_name}",
				Placeholder.replacePlaceholders(steve, "{factions_faction_name} {factionsuuid_faction_name}"));
	}

	@Test
	void amountsAreShortenedByTierWhenConfigured() throws IOException {
		start();
		// The fraction is cut, not rounded: 999.9 gives 999 and -5.7 gives -5. 1500 gives 1.5K,
		// 2000 gives 2K with no ".0", and 1.25e15 gives 1.25Q.
		String[] expected = { "999", "1.5K", "2K", "1.05M", "2.5B", "3T", "1.25Q", "-5" };
		double[] amounts = { 999.9, 1500, 2000, 1050000, 2.5e9, 3e12, 1.25e15, -5.7 };
		for (int i = 0; i < amounts.length; i++)
			assertEquals(expected[i], EconomyPlaceholder.formatAmount(amounts[i]));

		File config = new File(folder, "plugins/DynamicSigns/placeholder_economy.yml");
		// Every ": true" in the economy placeholder file becomes ": false". After the reload,
		// shortening is off and amounts come out as plain whole numbers.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(": true", ": false"));
		PlaceholderLoader.loadAll(plugin);
		assertEquals("2500000 1500", EconomyPlaceholder.formatAmount(2500000) + " " + EconomyPlaceholder.formatAmount(1500));
	}
}
