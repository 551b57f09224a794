// Stand-in for the AutoSell multipliers API: the global multiplier.
package me.clip.autosell.multipliers;

import me.clip.autosell.AutoSell;

public class Multipliers {
	public static Multiplier getGlobalMultiplier() {
		return AutoSell.getInstance().globalMultiplier;
	}
}
