/*
 * Checks the shared library pieces against the test server: the proxy messenger's plugin-message
 * exchange, a data file saved and read back, a method invoked after a delay, and a call event
 * reaching a registered listener. utf builds payloads the way a proxy reply is laid out, with
 * strings as length-prefixed modified UTF-8 and numbers as 4-byte ints. sent drains the server's
 * outgoing messages into channel:text strings.
 */
package be.velledex.dsigns;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer.SentPluginMessage;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

import be.velledex.dsignscore.events.PluginCallEvent;
import be.velledex.dsignscore.network.BungeeMessenger;
import be.velledex.dsignscore.storage.DataFile;
import be.velledex.dsignscore.tasks.DelayedInvoker;

class CoreLibraryTest extends ServerTest {

	private static byte[] utf(Object... fields) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (Object field : fields)
			if (field instanceof Integer)
				out.writeInt((Integer) field);
			else
				out.writeUTF((String) field);
		return bytes.toByteArray();
	}

	private List<String> sent() throws IOException {
		List<String> requests = new ArrayList<String>();
		for (SentPluginMessage message : server.getSentPluginMessages())
			requests.add(message.channel + ":" + new String(message.message, "UTF-8").replaceAll("[\\x00-\\x1f]", " ").trim());
		server.getSentPluginMessages().clear();
		return requests;
	}

	@Test
	void bungeeMessengerAsksTheProxyAndKeepsItsReplies() throws IOException {
		start();
		CraftPlayer steve = join("Steve");
		assertNotNull(BungeeMessenger.getInstance());
		// A player joining makes the messenger ask for the server list and the current server
		// name.
		assertEquals(List.of("BungeeCord:GetServers", "BungeeCord:GetServer"), sent());
		server.receivePluginMessage("BungeeCord", steve, utf("GetServers", "lobby, game1"));
		server.receivePluginMessage("BungeeCord", steve, utf("GetServer", "hub"));
		server.tick();
		// The list reply "lobby, game1" is split on the comma with the space dropped, giving one
		// PlayerCount request per server.
		assertEquals(List.of("BungeeCord:PlayerCount  lobby", "BungeeCord:PlayerCount  game1"), sent());
		server.receivePluginMessage("BungeeCord", steve, utf("PlayerCount", "Lobby", 3));
		server.receivePluginMessage("BungeeCord", steve, utf("PlayerCount", "game1", 4));
		assertEquals(List.of("lobby", "game1"), BungeeMessenger.getServersList());
		assertEquals("hub", BungeeMessenger.getCurrentServer());
		// The reply names "Lobby", yet a lookup with "LOBBY" gives 3, so counts match without
		// regard to case; the total is 3 + 4 = 7.
		assertEquals(3, BungeeMessenger.getPlayerCount("LOBBY"));
		assertEquals(7, BungeeMessenger.getTotalPlayerCount());
		BungeeMessenger.getInstance().connectServer(steve, "game1");
		server.tick();
		// The connect message is sent through the player being moved.
		assertSame(steve, server.getSentPluginMessages().get(0).player);
		assertEquals(List.of("BungeeCord:Connect  game1"), sent());
	}

	@Test
	void dataFileReadsBackWhatWasSaved() throws IOException {
		start();
		DataFile file = new DataFile(plugin, "data", "scores");
		// No data has been saved yet, so getData gives null.
		assertNull(file.getData());
		file.save(Map.of("Steve", 3));
		// A tick runs before reading back, so a write scheduled for that tick has happened.
		server.tick();
		assertEquals(Map.of("Steve", 3), new DataFile(plugin, "data", "scores").getData());
	}

	@Test
	void delayedInvokerRunsTheMethodAfterTheSeconds() throws Exception {
		start();
		List<Object> calls = new ArrayList<Object>();
		new DelayedInvoker(plugin, 2, calls, List.class.getMethod("add", Object.class), true, "ran");
		// Two seconds are 40 ticks at 20 per second: after 39 ticks the list is still empty, and
		// the 40th tick makes the call.
		server.tick(39);
		assertTrue(calls.isEmpty());
		server.tick();
		assertEquals(List.of("ran"), calls);
	}

	public static class CallListener implements Listener {
		List<PluginCallEvent> received = new ArrayList<PluginCallEvent>();

		@EventHandler
		public void onCall(PluginCallEvent event) {
			received.add(event);
		}
	}

	@Test
	void pluginCallEventReachesItsListeners() throws IOException {
		start();
		CallListener listener = new CallListener();
		server.getPluginManager().registerEvents(listener, plugin);
		// Only construction happens before the check, so constructing the event is what delivers
		// it to the listener.
		PluginCallEvent event = new PluginCallEvent();
		assertEquals(List.of(event), listener.received);
	}
}
