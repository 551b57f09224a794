// Stand-in for the Factions plug-in, both 2.x (entity API) and 1.6.x (FPlayers API); its version tells them apart.
package com.massivecraft.factions;

import org.bukkit.plugin.java.JavaPlugin;

import com.massivecraft.factions.entity.MPlayer;

public class Factions extends JavaPlugin {
	@Override
	public void onEnable() {
		// Every server starts with no faction players.
		MPlayer.players.clear();
		FPlayers.instance = new FPlayers();
	}
}
