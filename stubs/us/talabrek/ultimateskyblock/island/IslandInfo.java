// Stand-in for a uSkyBlock island: its members and level.
package us.talabrek.ultimateskyblock.island;

import java.util.ArrayList;
import java.util.List;

public class IslandInfo {
	public final List<String> members = new ArrayList<>();

	public double level;

	// An island is a party once more than one player is on it.
	public boolean isParty() {
		return members.size() > 1;
	}

	public double getLevel() {
		return level;
	}
}
