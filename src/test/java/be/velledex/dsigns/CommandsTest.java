/*
 * Drives the /dsigns command through an operator player and the console, checking the help text,
 * the paged sign list with its clickable remove and teleport links, removal and teleport by index,
 * and the permission check. Before each test the plugin is started and an operator joins.
 * writeSigns places tagged signs along the x axis and drops the chat they produce. answer clears
 * both message lists before sending a command, so it returns only that command's reply.
 */
package be.velledex.dsigns;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.md_5.bungee.api.chat.BaseComponent;

class CommandsTest extends ServerTest {
	private CraftPlayer player;

	@BeforeEach
	void startWithAnOperator() throws IOException {
		start();
		player = join("Steve");
		player.setOp(true);
	}

	/**
	 * Signs sit one block apart on x at height 64, so the sign writeSigns places i-th is at x = 2
	 * + i.
	 */
	private Location at(int x) {
		return new Location(server.getWorld("world"), x, 64, 0);
	}

	private void writeSigns(int count) {
		for (int i = 0; i < count; i++)
			player.writeSign(at(2 + i), "[dsign:welcome]");
		// The tick comes before the clear, so messages produced on that tick are dropped too.
		server.tick();
		player.getMessages().clear();
	}

	private List<String> answer(String command) {
		player.getMessages().clear();
		player.getClickableMessages().clear();
		player.performCommand(command);
		server.tick();
		return chat(player);
	}

	/**
	 * Collects the click commands of one chat line in order of appearance; a value repeated on
	 * several parts is kept once.
	 */
	private static List<String> clicks(BaseComponent[] line) {
		List<String> commands = new ArrayList<String>();
		for (BaseComponent part : line)
			if (part.getClickEvent() != null && !commands.contains(part.getClickEvent().getValue()))
				commands.add(part.getClickEvent().getValue());
		return commands;
	}

	@Test
	void dsignsAloneShowsTheHelpToPlayersAndTheConsole() {
		List<String> help = List.of("/dsigns help - Show the commands", "/dsigns placeholders - Placeholder list",
				"/dsigns signs - Sign list", "/dsigns removesign - Remove a sign location",
				"/dsigns teleportsign - Teleport to a sign location");
		assertEquals(help, answer("dsigns"));
		int logged = server.getLog().size();
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "dynamicsigns");
		assertEquals(help.size(), server.getLog().size() - logged);
		// The console gets the same list in the log, and "dynamicsigns" reaches the same command
		// as "dsigns".
		assertTrue(server.getLog().get(logged + 2).endsWith("/dsigns signs - Sign list"));
	}

	@Test
	void signsAreListedNinePerPageWithClickableLinks() {
		writeSigns(18);
		// With 18 signs at nine per page, page 1 holds indexes 0-8 (x 2-10) and page 2 holds
		// indexes 9-17. Page 3 has nothing and reports page not found.
		assertEquals(List.of("[DynamicSigns] Signs showing 1-9 of the 18"), answer("dsigns signs"));
		List<BaseComponent[]> lines = player.getClickableMessages();
		assertEquals(9, lines.size());
		// Each link carries both the index and the world,x,y,z of its sign.
		assertEquals(List.of("/dsigns removesign 0 world,2,64,0", "/dsigns teleportsign 0 world,2,64,0"), clicks(lines.get(0)));
		assertEquals(List.of("/dsigns removesign 8 world,10,64,0", "/dsigns teleportsign 8 world,10,64,0"), clicks(lines.get(8)));
		assertTrue(BaseComponent.toPlainText(lines.get(8)).endsWith("Sign location: 10, 64, 0"));

		assertEquals(List.of("[DynamicSigns] Signs showing 10-18 of the 18"), answer("dsigns signs 2"));
		assertEquals("/dsigns removesign 9 world,11,64,0", clicks(player.getClickableMessages().get(0)).get(0));
		assertEquals(9, player.getClickableMessages().size());
		assertEquals(List.of("[DynamicSigns]  Page not found!"), answer("dsigns signs 3"));

		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "dsigns signs");
		assertTrue(server.getLog().get(server.getLog().size() - 1).endsWith("This command can only be used ingame"));
	}

	@Test
	void removesignRemovesTheSignAtThatIndexOnly() {
		writeSigns(4);
		answer("dsigns signs");
		// Link saved for the sign at index 3 (x 5) before anything is removed.
		String lastLink = clicks(player.getClickableMessages().get(3)).get(0);
		answer("dsigns removesign 1");
		// Removing index 1 drops the sign at x 3 and moves each later sign down one index.
		assertEquals(List.of(at(2), at(4), at(5)), plugin.getSignManager().getSignLocations());
		answer("dsigns removesign 3");
		// Index 3 is now past the end and -1 is negative, so neither removes anything and three
		// signs remain.
		answer("dsigns removesign -1");
		assertEquals(3, plugin.getSignManager().getSignLocations().size());
		// The saved link still says index 3 but names x 5, which is now index 2. The sign at x 5
		// is the one removed, so the location, not the bare index, decides.
		answer(lastLink.substring(1));
		assertEquals(List.of(at(2), at(4)), plugin.getSignManager().getSignLocations());
	}

	@Test
	void teleportsignMovesThePlayerToThatSign() {
		writeSigns(3);
		answer("dsigns teleportsign 2");
		assertEquals(at(4).getBlock(), player.getLocation().getBlock());
		answer("dsigns signs");
		// Teleport link for the sign at index 2 (x 4).
		String lastLink = clicks(player.getClickableMessages().get(2)).get(1);
		answer("dsigns removesign 0");
		answer("dsigns teleportsign 0");
		// After one removal only indexes 0 and 1 remain, yet the saved link with index 2 still
		// moves the player to x 4 because it names that location.
		answer(lastLink.substring(1));
		assertEquals(at(4).getBlock(), player.getLocation().getBlock());
	}

	@Test
	void subcommandsNeedTheirPermission() {
		// A player who is neither an operator nor given any permission.
		CraftPlayer guest = join("Alex");
		guest.performCommand("dsigns signs");
		server.tick();
		assertEquals(List.of("[DynamicSigns] You do not have permissions!"), chat(guest));
	}
}
