package be.velledex.dsignscore.tps;

import be.velledex.dsignscore.BasePlugin;

import org.bukkit.Bukkit;

/**
 * Counts server ticks against the wall clock. Each second-long sample of twenty ticks gives one
 * ticks-per-second value, at most 20.
 */
public class TpsMonitor implements Runnable {
	private static final int SAMPLE_TICKS = 20;
	private double tps = 20.0;
	private double tpsTotal = 0;
	private int samples = 0;
	private int ticks = 0;
	private long sampleStart = System.nanoTime();

	public TpsMonitor() {
		// Runs every tick from the first. BasePlugin.getInstance must already be set.
		Bukkit.getScheduler().runTaskTimer(BasePlugin.getInstance(), this, 0L, 1L);
	}

	@Override
	public void run() {
		// Only every 20th tick measures. The other ticks just count.
		if (++ticks < SAMPLE_TICKS)
			return;
		long now = System.nanoTime();
		double seconds = (now - sampleStart) / 1000000000.0;
		// 20 ticks in 1.25 s give 16.0. A faster sample is capped at 20, and a span of zero or
		// less counts as 20.
		tps = seconds <= 0 ? 20.0 : Math.min(20.0, ticks / seconds);
		tpsTotal += tps;
		samples++;
		ticks = 0;
		sampleStart = now;
	}

	public double getTps() {
		return tps;
	}

	public double getAverageTps() {
		// Before the first sample, this is the starting 20.0.
		return samples == 0 ? tps : tpsTotal / samples;
	}
}
