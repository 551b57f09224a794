/*
 * Checks what the plug-in does at startup with the version Spigot reports, and what players see
 * when they join afterwards. Each test calls spigotAnswers before start(), because the check runs
 * while the plug-in enables. stopApi stops the server and clears the proxy properties after every
 * test. Log lines are matched with their colours stripped, and joinAndWait pins down the tick on
 * which a join notice may appear.
 */
package be.velledex.dsigns;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Spigot's resource API is reached through the JVM's http proxy settings, pointed at a loopback
 * server that answers the newest version. The licence check and the plug-in check stay off it.
 */
class UpdateCheckTest extends ServerTest {
	private HttpServer api;
	private String asked = "";

	private void spigotAnswers(String version) throws IOException {
		// Port 0 lets the system choose a free port, which is then read back for the proxy port
		// property.
		api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		api.createContext("/", exchange -> {
			// Through a proxy the request line carries the absolute URL, so the recorded URI
			// includes the scheme and host.
			asked = exchange.getRequestURI().toString();
			byte[] body = version.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		api.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(api.getAddress().getPort()));
		// Hosts listed here are reached directly, so only requests to other hosts the plug-in
		// calls come to this server.
		System.setProperty("http.nonProxyHosts", "www.spigotmc.org|updates.example");
	}

	@AfterEach
	void stopApi() {
		if (api != null)
			api.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("http.nonProxyHosts");
	}

	private boolean logged(String text) {
		return server.getLog().stream().anyMatch(line -> ChatColor.stripColor(line).contains(text));
	}

	private CraftPlayer joinAndWait(String name, boolean op) {
		CraftPlayer player = (CraftPlayer) server.getOfflinePlayer(name);
		player.setOp(op);
		player.join();
		// The notice must not arrive before the fifteenth tick after joining, and it must have
		// arrived by that tick.
		server.tick(14);
		assertNull(lastChat(player));
		server.tick();
		return player;
	}

	@Test
	void aNewerVersionIsLoggedAndOperatorsAreToldOnJoin() throws IOException {
		spigotAnswers("9.9.9");
		start();
		assertEquals("http://api.spigotmc.org/legacy/update.php?resource=3566", asked);
		assertTrue(logged("A new update for DynamicSigns is available for download on Spigot!"));
		assertEquals("[DynamicSigns] An update for DynamicSigns is available! [9.9.9]", lastChat(joinAndWait("Steve", true)));
		assertTrue(chat(joinAndWait("Alex", false)).isEmpty());
	}

	@Test
	void theSameOrAnOlderVersionIsUpToDate() throws IOException {
		spigotAnswers("0.9.9");
		start();
		assertTrue(logged("Your version is up to date!"));
		assertTrue(chat(joinAndWait("Steve", true)).isEmpty());
	}

	@Test
	void withoutAnAnswerStartupGoesOn() throws IOException {
		spigotAnswers("");
		// With the server stopped, the proxy port refuses connections, so the check fails
		// outright.
		api.stop(0);
		start();
		assertTrue(plugin.isEnabled());
		assertTrue(logged("Server version: v1_8_R3"));
		assertTrue(chat(joinAndWait("Steve", true)).isEmpty());
	}
}
