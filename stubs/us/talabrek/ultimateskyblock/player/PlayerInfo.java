// Stand-in for a uSkyBlock player info: loaded by name from what the plug-in saved.
package us.talabrek.ultimateskyblock.player;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

import us.talabrek.ultimateskyblock.uSkyBlock;

public class PlayerInfo {
	private final String playerName;

	public String displayName;

	public Location homeLocation, islandLocation;

	// Challenge names with how often the player completed them.
	public Map<String, Integer> challenges = new HashMap<>();

	public PlayerInfo(String playerName) {
		this.playerName = playerName;
		PlayerInfo saved = uSkyBlock.getInstance().players.get(playerName);
		if (saved != null) {
			displayName = saved.displayName;
			homeLocation = saved.homeLocation;
			islandLocation = saved.islandLocation;
			challenges = saved.challenges;
		}
	}

	// Keeps this info in the plug-in for later loads.
	public void save() {
		uSkyBlock.getInstance().players.put(playerName, this);
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Location getHomeLocation() {
		return homeLocation;
	}

	public Location getIslandLocation() {
		return islandLocation;
	}

	public boolean getHasIsland() {
		return islandLocation != null;
	}

	public boolean challengeExists(String challenge) {
		return challenges.containsKey(challenge);
	}

	// How often the challenge was completed, 0 when never.
	public int checkChallenge(String challenge) {
		Integer times = challenges.get(challenge);
		return times == null ? 0 : times;
	}
}
