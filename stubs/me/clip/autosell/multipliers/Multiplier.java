// Stand-in for an AutoSell multiplier: its factor and the seconds it has left.
package me.clip.autosell.multipliers;

public class Multiplier {
	private final double multiplier;

	private final int timeLeft;

	public Multiplier(double multiplier, int timeLeft) {
		this.multiplier = multiplier;
		this.timeLeft = timeLeft;
	}

	public double getMultiplier() {
		return multiplier;
	}

	public int getTimeLeft() {
		return timeLeft;
	}

	// Whole minutes left.
	public int getMinutesLeft() {
		return timeLeft / 60;
	}
}
