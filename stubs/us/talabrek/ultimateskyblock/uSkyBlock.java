// Stand-in for the uSkyBlock plug-in: saved player infos and islands by player name.
package us.talabrek.ultimateskyblock;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

import us.talabrek.ultimateskyblock.island.IslandInfo;
import us.talabrek.ultimateskyblock.player.PlayerInfo;

public class uSkyBlock extends JavaPlugin {
	private static uSkyBlock instance;

	// Saved player infos by player name, read by new PlayerInfos.
	public final Map<String, PlayerInfo> players = new HashMap<>();

	// The island each player owns or is a party member of, by player name.
	public final Map<String, IslandInfo> islands = new HashMap<>();

	public uSkyBlock() {
		instance = this;
	}

	public static uSkyBlock getInstance() {
		return instance;
	}

	// The player's island, or an empty one (no party, level 0) when the player has none.
	public IslandInfo getIslandInfo(PlayerInfo info) {
		IslandInfo island = islands.get(info.getPlayerName());
		return island == null ? new IslandInfo() : island;
	}
}
