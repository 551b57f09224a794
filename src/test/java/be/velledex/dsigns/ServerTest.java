package be.velledex.dsigns;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs DynamicSigns as a server loads it: the stand-in server in a fresh folder, the plug-in
 * from its plugin.yml.
 */
public abstract class ServerTest {
	@TempDir
	protected File folder;
	protected CraftServer server;
	protected DynamicSigns plugin;

	@BeforeEach
	void startServer() {
		// A fresh server per test in its own temporary folder, so no state carries over.
		server = new CraftServer(folder);
	}

	/**
	 * Loads the plug-in; a given YAML text replaces the "lines" section of the shipped config.
	 */
	protected DynamicSigns start(String... lines) throws IOException {
		// Without text nothing is written beforehand.
		if (lines.length > 0) {
			File config = new File(folder, "plugins/DynamicSigns/config.yml");
			config.getParentFile().mkdirs();
			String shipped = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
			// Everything after "lines:" in the shipped file is dropped, so the text must hold
			// every line a test needs.
			Files.writeString(config.toPath(), shipped.substring(0, shipped.indexOf("lines:")) + "lines:\n" + lines[0]);
		}
		plugin = (DynamicSigns) server.loadPlugin("plugin.yml");
		return plugin;
	}

	@AfterEach
	void stopServer() {
		// Tests that never started the plug-in, or stopped the server themselves, skip this.
		if (plugin != null && plugin.isEnabled())
			server.stop();
	}

	/** A player who joined and waited out the join delay (40 ticks). */
	protected CraftPlayer join(String name) {
		CraftPlayer player = server.addPlayer(name);
		// 41 ticks: one past the 40-tick join delay.
		server.tick(41);
		return player;
	}

	/** The first line of the sign text the player was shown, colours stripped. */
	protected static String shown(CraftPlayer player, org.bukkit.Location sign) {
		String[] lines = player.getSignText(sign);
		// Null while the player has been sent no text for that sign.
		return lines == null ? null : ChatColor.stripColor(lines[0]);
	}

	protected static List<String> chat(CraftPlayer player) {
		List<String> plain = new ArrayList<String>();
		for (String message : player.getMessages())
			plain.add(ChatColor.stripColor(message));
		return plain;
	}

	protected static String lastChat(CraftPlayer player) {
		List<String> plain = chat(player);
		return plain.isEmpty() ? null : plain.get(plain.size() - 1);
	}
}
