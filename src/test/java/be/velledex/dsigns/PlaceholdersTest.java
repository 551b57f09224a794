/*
 * Exercises placeholder rendering: animated frames per player, random frame order, and values from
 * the viewing player and from the server. It also covers statistics, pinging another server by
 * address, the startup count, the placeholders command, and placeholders registered by other
 * plugins. render strips colours so checks compare plain text; checks that need the colour codes
 * call replacePlaceholders directly.
 */
package be.velledex.dsigns;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.StatusResponder;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

import be.velledex.dsigns.api.PlaceholderAPI;
import be.velledex.dsignscore.animation.Animation;
import be.velledex.dsignscore.network.ServerPinger;
import be.velledex.dsignscore.placeholders.Placeholder;
import be.velledex.dsignscore.placeholders.PlaceholderLoader;

class PlaceholdersTest extends ServerTest {

	private String render(CraftPlayer player, String text) {
		return ChatColor.stripColor(Placeholder.replacePlaceholders(player, text));
	}

	@Test
	void framesFollowEachOtherEveryIntervalForEachPlayer() throws IOException {
		// Three frames, each shown for ten ticks.
		start("  title:\n    text: ['A {player}', 'B {health}', 'C']\n    interval: 10\n");
		CraftPlayer steve = join("Steve");
		steve.setOp(true);
		steve.setHealth(7);
		Location sign = new Location(steve.getWorld(), 2, 64, 0);
		steve.writeSign(sign, "[dsign:title]");
		List<String> seen = new ArrayList<String>();
		List<Integer> lasted = new ArrayList<Integer>();
		// Over 45 ticks the loop records each change of the sign's first line and how many ticks
		// each text stayed; ticks before any text arrives are skipped.
		for (int tick = 0; tick < 45; tick++) {
			server.tick();
			String text = shown(steve, sign);
			if (text == null)
				continue;
			if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text)) {
				seen.add(text);
				lasted.add(0);
			}
			lasted.set(lasted.size() - 1, lasted.get(lasted.size() - 1) + 1);
		}
		String cycle = String.join(",", seen);
		// The run may begin in any frame, so the sequence seen only has to be a slice of two full
		// cycles.
		assertTrue("A Steve,B 7,C,A Steve,B 7,C".contains(cycle), cycle);
		// The first and last runs can be cut short by the edges of the 45-tick window, so only the
		// second and third are checked for the full 10 ticks.
		assertEquals(List.of(10, 10), lasted.subList(1, 3));

		SignLine line = plugin.getSignManager().getSignLines().get(0);
		// A player who has not seen the line gets the first frame with their own name, so frame
		// position and text are kept per player.
		assertEquals("A Alex", line.getAnimation(server.addPlayer("Alex")).getText());
	}

	@Test
	void aRandomLinePicksFramesAtRandom() throws IOException {
		start("  dice:\n    text: ['1', '2', '3', '4']\n    interval: 10\n    random: true\n");
		CraftPlayer steve = join("Steve");
		Animation animation = plugin.getSignManager().getSignLines().get(0).getAnimation(steve);
		String rolls = "";
		for (int i = 0; i < 60; i++) {
			// update is driven directly, 60 times, with no ticks in between.
			animation.update(steve);
			rolls += animation.getText();
		}
		// The first 12 rolls must not be a slice of the plain 1-2-3-4 order, and all four values
		// have to appear within the 60 rolls.
		assertFalse("123412341234123412341234123412341234123412341234123412341234".contains(rolls.substring(0, 12)));
		assertEquals(4, new HashSet<String>(List.of(rolls.split(""))).size());
	}

	@Test
	void playerPlaceholdersComeFromThePlayerWhoLooks() throws IOException {
		start();
		CraftPlayer steve = join("Steve");
		steve.setHealth(10);
		steve.getHandle().ping = 42;
		steve.getHandle().locale = "nl_NL";
		steve.addPermission("my.node");
		steve.setFirstPlayed(86400000L);
		join("Alex");
		// The location comes out as whole block coordinates, 0,64,0.
		assertEquals("Steve " + steve.getUniqueId() + " 0,64,0 10 42 nl_NL 47",
				render(steve, "{PLAYER} {playeruuid} {locx},{locy},{locz} {health} {ping} {locale} {protocol}"));
		// Health 10 fills half of the ten hearts: five in one colour and five in another. The
		// colour codes are part of the check, so nothing is stripped.
		assertEquals("\u00a74\u2764\u2764\u2764\u2764\u2764\u00a77\u2764\u2764\u2764\u2764\u2764", Placeholder.replacePlaceholders(steve, "{healthbar}"));
		// The permission node matches without regard to case: "My.Node" finds "my.node".
		assertEquals("true false", render(steve, "{haspermission:My.Node} {haspermission:other}"));
		// The name matches without regard to case and the online player's own spelling comes back;
		// an unknown name gives "Offline".
		assertEquals("Alex is online / Offline", render(steve, "{isplayeronline:alex} / {isplayeronline:Bob}"));
		// A first-played time of 86,400,000 ms is formatted as day/month/year hours:minutes with
		// the same pattern and default time zone as the expected value.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(86400000L), render(steve, "{firstplayed}"));
	}

	@Test
	void serverPlaceholdersComeFromTheServerState() throws IOException {
		start();
		CraftPlayer steve = join("Steve");
		CraftWorld world = (CraftWorld) steve.getWorld();
		world.seed = 1234;
		// {cpu_cores} and {server_os} match the runtime's processor count and the os.name
		// property.
		assertEquals("1234 EASY 1 1 20.0 " + Runtime.getRuntime().availableProcessors() + " " + System.getProperty("os.name"),
				render(steve, "{world_seed} {world_difficulty} {entities_player} {entities_world_player} {tps} {cpu_cores} {server_os}"));
	}

	@Test
	void statisticsUseTheConfiguredBlocksAndGuardZeroDeaths() throws IOException {
		start();
		CraftPlayer steve = join("Steve");
		steve.setStatistic(Statistic.MOB_KILLS, 5);
		steve.setStatistic(Statistic.PLAYER_KILLS, 2);
		steve.setStatistic(Statistic.MINE_BLOCK, Material.STONE, 3);
		steve.setStatistic(Statistic.MINE_BLOCK, Material.COBBLESTONE, 4);
		steve.setStatistic(Statistic.MINE_BLOCK, Material.SIGN_POST, 9);
		// Kills are 5 mob + 2 player = 7, and blocks mined count stone 3 + cobblestone 4 = 7 while
		// the 9 sign posts are left out. With zero deaths the ratio shows 0 rather than dividing
		// by zero.
		assertEquals("0 7 7", render(steve, "{stat_kd} {stat_kills} {stat_blocksmined}"));
		steve.setStatistic(Statistic.DEATHS, 2);
		// With 2 deaths the ratio is 7 / 2 = 3.5.
		assertEquals("3.5", render(steve, "{stat_kd}"));
	}

	@Test
	void pingerAsksTheServerAtThatAddress() throws IOException {
		start();
		CraftPlayer steve = join("Steve");
		StatusResponder status = new StatusResponder(5, 50);
		// The responder answers status requests with 5 online and 50 maximum on the port it
		// reports.
		int port = status.getPort();
		try {
			assertEquals("5/50 Online", render(steve, "{players@127.0.0.1:" + port + "}/{maxplayers@127.0.0.1:" + port
					+ "} {isonline@127.0.0.1:" + port + "}"));
		} finally {
			status.close();
		}
		// Appending "0" turns the port into another, possibly out-of-range, number where nothing
		// answers, so the player count is 0 and the status Offline.
		assertEquals("0 Offline", render(steve, "{players@127.0.0.1:" + port + "0} {isonline@localhost:" + port + "0}"));
		// The single byte 0x80 has its continuation bit set and then the stream ends, so
		// readVarInt must throw IOException. The timeout turns a hang into a failure instead of a
		// blocked run.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertThrows(IOException.class,
				() -> ServerPinger.readVarInt(new DataInputStream(new ByteArrayInputStream(new byte[] { (byte) 0x80 })))));
	}

	@Test
	void startupCountsThePlaceholdersAndSkipsGroupsWithoutTheirPlugin() throws IOException {
		start();
		int enabled = Placeholder.getPlaceHolderEnabledCount(), all = Placeholder.getPlaceHolderCount();
		// Groups whose plugins are absent are not enabled, so the enabled count lies strictly
		// between 0 and the total.
		assertTrue(enabled > 0 && enabled < all);
		assertTrue(server.getLog().contains("[INFO] Loaded " + enabled + " of the " + all + " placholders"));
		// Placeholders of groups that are not enabled are left as literal text.
		assertEquals("{money} {towny_town_name}", render(join("Steve"), "{money} {towny_town_name}"));
	}

	@Test
	void placeholdersCommandListsEnabledPlaceholdersByPage() throws IOException {
		start();
		CraftPlayer steve = join("Steve");
		steve.setOp(true);
		steve.performCommand("dsigns placeholders");
		List<String> page = chat(steve);
		// Ten entries per page, rounded up: 95 enabled placeholders give (95 + 9) / 10 = 10 pages.
		int pages = (Placeholder.getPlaceHolderEnabledCount() + 9) / 10;
		assertEquals("[DynamicSigns] Placeholders page 1 of " + pages, page.get(0));
		assertEquals("{player} - Player name", page.get(1));
		// One header line plus ten entries.
		assertEquals(11, page.size());
		// One past the last page gives the range message instead of a page.
		steve.performCommand("dsigns placeholders " + (pages + 1));
		assertEquals("[DynamicSigns] The page can be from 1-" + pages + "!", lastChat(steve));
	}

	@Test
	void otherPluginsPlaceholdersRenderOnSignsAlsoAfterAReload() throws IOException {
		start("  coins:\n    text: ['{coins} {Bank}']\n    interval: 5\n");
		// Registered names match without regard to case: "Coins" answers {coins} and "bank"
		// answers {Bank}.
		PlaceholderAPI.registerPlaceholder("Coins", event -> event.getPlayer().getName() + " has 12");
		PlaceholderAPI.registerOfflinePlaceholder("bank", false, event -> "open");
		CraftPlayer steve = join("Steve");
		steve.setOp(true);
		Location sign = new Location(steve.getWorld(), 2, 64, 0);
		steve.writeSign(sign, "[dsign:coins]");
		server.tick(6);
		assertEquals("Steve has 12 open", shown(steve, sign));
		// Reloading every placeholder keeps the ones registered through the API.
		PlaceholderLoader.loadAll(plugin);
		assertEquals("Steve has 12 open", render(steve, "{coins} {bank}"));
	}
}
