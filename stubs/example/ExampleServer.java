// Example on the stand-in server: DynamicSigns enabled, a player writes a [dsign:welcome] sign, sees it animated and lists the signs.
package example;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

import net.md_5.bungee.api.chat.BaseComponent;

public class ExampleServer {
	public static void main(String[] args) throws IOException {
		File folder = new File("target/example-server");
		if (folder.exists())
			try (Stream<java.nio.file.Path> files = Files.walk(folder.toPath())) {
				files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		folder.mkdirs();

		CraftServer server = new CraftServer(folder);
		server.loadPlugin("plugin.yml");
		CraftPlayer player = server.addPlayer("Steve");
		player.setOp(true);
		Location sign = player.getLocation().add(2, 0, 0);
		player.writeSign(sign, "[dsign:welcome]");
		// config.yml: join-delay 40 ticks, then a new frame every 20 ticks
		server.tick(80);

		String[] lines = player.getSignText(sign);
		StringBuilder text = new StringBuilder();
		for (int i = 0; lines != null && i < lines.length; i++)
			text.append(i == 0 ? "" : " | ").append(ChatColor.stripColor(lines[i]));
		System.out.println("Sign text shown to " + player.getName() + ": " + (lines == null ? "(none)" : text));

		List<String> chat = player.getMessages();
		List<BaseComponent[]> clickable = player.getClickableMessages();
		int chatBefore = chat.size(), clickableBefore = clickable.size();
		player.performCommand("dsigns signs");
		server.tick(2);
		System.out.println("/dsigns signs answers:");
		for (String message : chat.subList(chatBefore, chat.size()))
			System.out.println("  " + ChatColor.stripColor(message));
		for (BaseComponent[] line : clickable.subList(clickableBefore, clickable.size()))
			System.out.println("  " + ChatColor.stripColor(BaseComponent.toPlainText(line)));

		server.stop();
	}
}
