/*
 * Runs every tick off the main thread, pushing animated text to players near each stored sign. For
 * each sign in a loaded chunk, it gathers players in the same world within update-distance blocks
 * who are also in the plugin's available list. It replaces any line reading [dsign:name] with that
 * player's animation frame and sends the result as a client-side sign change. After the pass it
 * clears every SignLine update flag.
 */
package be.velledex.dsigns;

import be.velledex.dsignscore.config.Configuration;
import be.velledex.dsignscore.logging.Log;
import be.velledex.dsignscore.utils.text.ColorCodes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class SignUpdateTask implements Runnable {

	private SignManager signManager = null;
	/**
	 * Stays 7 only if reading the setting throws.
	 */
	private int updateDistance = 7;
	private int errorCount = 0;

	public SignUpdateTask(SignManager signManager) {
		setSignManager(signManager);
		try {
			updateDistance = Configuration.getConfig().getInt("update-distance");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			// Sign text
			List<Location> locations = new ArrayList<Location>(this.signManager.getSignLocations());
			for (Location loc : locations) {
				// A sign in an unloaded chunk is skipped before any block is read, so this
				// asynchronous task loads no chunk.
				if (!loc.getWorld().isChunkLoaded(loc.getBlockX() >> 4, loc.getBlockZ() >> 4))
					continue;
				// Shifting by 4 gives the chunk coordinate, e.g. block x 37 is in chunk 2 and x -1
				// in chunk -1.
				Block block = loc.getBlock();
				if ((block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN)) {
					Sign sign = (Sign) block.getState();
					List<Player> playersInRange = new ArrayList<Player>();
					for (Player p : Bukkit.getOnlinePlayers()) {
						// The same-world test runs first because Location.distance throws for
						// locations in different worlds.
						if ((p.getLocation().getWorld().equals(loc.getWorld()))
								&& p.getLocation().distance(loc) <= updateDistance
								&& signManager.getPlugin().getAvailablePlayers().contains(p)) {
							playersInRange.add(p);
						}
					}
					for (Player p : playersInRange) {
						// Push those to the players directly
						String[] signLines = new String[sign.getLines().length];
						int x = 0;
						// Set if any SignLine has its flag raised, whether or not this sign uses
						// that line. If none is raised, the flags are the same for every player,
						// so the loop breaks without sending to the rest.
						boolean dirtySign = false;
						for (String line : sign.getLines()) {
							String signText = line;
							for (SignLine signLine : this.signManager.getSignLines()) {
								if (signLine.isUpdateFlag())
									dirtySign = true;
								// Matching ignores case, so a sign line reading [DSIGN:Shop] shows
								// the line named shop.
								if (line.equalsIgnoreCase("[dsign:" + signLine.getName().toLowerCase() + "]")) {
									signText = signLine.getAnimation(p).getText();
								}
							}
							signLines[x] = ColorCodes.translate(signText);
							x++;
						}
						if (dirtySign) {
							// sendSignChange changes only what this player's client shows; the
							// block itself keeps its [dsign:...] text for the next pass.
							p.sendSignChange(loc, signLines);
						} else
							break;
					}
				}
			}
			// Flags are cleared only after every sign has been processed, so all signs in this
			// pass saw them.
			for (SignLine signLine : this.signManager.getSignLines()) {
				if (signLine.isUpdateFlag())
					signLine.setUpdateFlag(false);
			}
		} catch (Exception ex) {
			// Only report the first few errors
			if (errorCount < 10) {
				Log.error("ERROR: Unable to update signs: " + ex.getMessage());
				errorCount++;
			}
		}
	}

	public void setSignManager(SignManager signManager) {
		this.signManager = signManager;
	}
}
