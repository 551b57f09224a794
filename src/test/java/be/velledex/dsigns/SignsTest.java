/*
 * Covers the sign life cycle: files written at start, the store saved on disable, and creating a
 * tagged sign only with its line's permission. It also checks which players are sent sign text,
 * what breaking a sign and restarting do, and the delays before a player gets updates. Signs are
 * written by a player at x positions at height 64. Stored locations are read from the sign
 * manager, and the text a player sees from what the server sent them.
 */
package be.velledex.dsigns;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

import be.velledex.dsignscore.animation.Animation;

class SignsTest extends ServerTest {

	private Location at(int x) {
		return new Location(server.getWorld("world"), x, 64, 0);
	}

	@Test
	void startWritesItsFilesAndDisableSavesTheSigns() throws IOException {
		start();
		File data = new File(folder, "plugins/DynamicSigns");
		for (String name : new String[] { "config.yml", "messages_en.yml", "signstorage.yml" })
			assertTrue(new File(data, name).isFile(), name);
		// The startup log reports a nonzero number of enabled placeholders.
		assertTrue(server.getLog().stream().anyMatch(l -> l.matches(".*Loaded [1-9]\\d* of the \\d+ placholders")));
		CraftPlayer player = join("Steve");
		player.setOp(true);
		player.writeSign(at(2), "[dsign:welcome]");
		server.tick();
		File store = new File(data, "signstorage.yml");
		// The store is deleted before stopping, so a store found afterwards was written on disable
		// and holds the saved location.
		Files.delete(store.toPath());
		server.stop();
		assertTrue(Files.readString(store.toPath()).contains("DelegateLocation"));
	}

	@Test
	void aTaggedSignIsStoredOnlyWithThePermissionOfItsLine() throws IOException {
		start();
		CraftPlayer player = join("Steve");
		// With no permission the sign is refused with a chat message.
		player.writeSign(at(2), "[dsign:welcome]");
		server.tick();
		assertEquals("[DynamicSigns] You do not have permission to create this dynamic sign!", lastChat(player));
		player.addPermission("dsigns.use.welcome");
		// The tag works on the second line and in any letter case; "dsigns.use.welcome" is the
		// node for the welcome line.
		player.writeSign(at(3), "top", "[DSign:Welcome]");
		server.tick();
		assertEquals("[DynamicSigns] You have succesfully created a dynamic sign!", lastChat(player));
		player.writeSign(at(4), "just a sign");
		server.tick();
		assertEquals(List.of(at(3)), plugin.getSignManager().getSignLocations());
		// An untagged sign is not stored and sends no message, so the chat holds only the refusal
		// and the success.
		assertEquals(2, player.getMessages().size());
	}

	@Test
	void onlyAvailablePlayersInRangeSeeTheLine() throws IOException {
		// The line keys are "welcome" and "Title"; the tag "[dsign:title]" still finds "Title", so
		// keys match without regard to case.
		start("  welcome:\n    text: ['&aHi &e{player}']\n    interval: 5\n  Title:\n    text: ['Big']\n    interval: 5\n");
		CraftPlayer near = join("Steve");
		near.addPermission("dsigns.use.*");
		near.writeSign(at(3), "[dsign:welcome]", "plain");
		near.writeSign(at(5), "[dsign:title]");
		CraftPlayer far = join("Alex");
		// Moved 27 blocks along x from the sign at x 3.
		far.teleport(at(30));
		// Added without waiting out the 40-tick join delay; the 25 ticks below are not enough for
		// this player to get sign text.
		CraftPlayer late = server.addPlayer("Bob");
		server.tick(25);
		// The '&' colour codes in the line's text have been turned into section-sign codes.
		assertEquals("\u00a7aHi \u00a7eSteve", near.getSignText(at(3))[0]);
		// Lines after the tag line are kept as written.
		assertEquals("plain", near.getSignText(at(3))[1]);
		assertEquals("Big", near.getSignText(at(5))[0]);
		assertNull(far.getSignText(at(3)));
		assertNull(late.getSignText(at(3)));
	}

	public static class Protection implements Listener {
		boolean on = true;

		@EventHandler
		public void onBreak(BlockBreakEvent event) {
			// Cancels every break while on is true.
			event.setCancelled(on);
		}
	}

	@Test
	void breakingAStoredSignRemovesItUnlessTheBreakIsCancelled() throws IOException {
		start();
		CraftPlayer player = join("Steve");
		player.setOp(true);
		player.writeSign(at(2), "[dsign:welcome]");
		server.tick();
		Protection protection = new Protection();
		server.getPluginManager().registerEvents(protection, plugin);
		player.breakBlock(at(2).getBlock());
		// The cancelled break leaves the sign stored; once breaks are allowed, the sign is
		// removed.
		assertEquals(List.of(at(2)), plugin.getSignManager().getSignLocations());
		protection.on = false;
		player.breakBlock(at(2).getBlock());
		assertTrue(plugin.getSignManager().getSignLocations().isEmpty());
	}

	@Test
	void storedSignsComeBackAfterARestartUnlessNoLongerSigns() throws IOException {
		start();
		CraftPlayer player = join("Steve");
		player.setOp(true);
		player.writeSign(at(2), "[dsign:welcome]");
		player.writeSign(at(4), "[dsign:welcome]");
		server.tick();
		server.stop();

		// A fresh server on the same folder starts with no blocks, so only x 2 is made a sign
		// again before loading.
		server = new CraftServer(folder);
		server.getWorld("world").getBlockAt(2, 64, 0).setType(Material.SIGN_POST);
		plugin = (DynamicSigns) server.loadPlugin("plugin.yml");
		assertEquals(List.of(at(2)), plugin.getSignManager().getSignLocations());
		// The entry at x 4 no longer points at a sign, so it is logged and dropped.
		assertTrue(server.getLog().contains("[INFO] Removing invalid dynamic sign at: 4,64,0"));
		String store = Files.readString(new File(folder, "plugins/DynamicSigns/signstorage.yml").toPath());
		// Splitting on the class name and subtracting one counts its occurrences, so the store was
		// rewritten with one location.
		assertEquals(1, store.split("DelegateLocation").length - 1);
	}

	@Test
	void playersLeaveTheUpdateListAndComeBackAfterTheDelays() throws IOException {
		start();
		CraftPlayer player = server.addPlayer("Steve");
		List<Player> available = plugin.getAvailablePlayers();
		// The player is first made available 40 ticks after joining, then 20 ticks after a
		// teleport; dying removes them at once, and they return 20 ticks after respawning.
		assertAvailableAfter(player, 40);
		player.teleport(at(9));
		assertAvailableAfter(player, 20);
		player.die();
		assertFalse(available.contains(player));
		player.respawn();
		assertAvailableAfter(player, 20);

		SignLine line = plugin.getSignManager().getSignLines().get(0);
		Animation animation = line.getAnimation(player);
		player.teleport(at(5));
		player.quit();
		server.tick(20);
		assertFalse(available.contains(player));
		// After quitting, the player is not available and the line hands out a new animation, so
		// the per-player state was dropped on quit.
		assertNotSame(animation, line.getAnimation(player));
	}

	/**
	 * Checks absence now and after delay - 1 ticks, then presence on the next tick, which pins the
	 * delay to exactly that many ticks.
	 */
	private void assertAvailableAfter(CraftPlayer player, int delay) {
		assertFalse(plugin.getAvailablePlayers().contains(player));
		server.tick(delay - 1);
		assertFalse(plugin.getAvailablePlayers().contains(player));
		server.tick();
		assertTrue(plugin.getAvailablePlayers().contains(player));
	}
}
