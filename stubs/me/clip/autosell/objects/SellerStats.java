// Stand-in for AutoSell seller stats: the items one player sold.
package me.clip.autosell.objects;

import java.util.HashMap;
import java.util.Map;

public class SellerStats {
	private final String playerName;

	// Sold amounts by item name.
	public final Map<String, Integer> itemsSold = new HashMap<>();

	public SellerStats(String playerName) {
		this.playerName = playerName;
	}

	public String getPlayerName() {
		return playerName;
	}

	public Map<String, Integer> getItemsSold() {
		return itemsSold;
	}
}
