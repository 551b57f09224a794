// Stand-in for a Factions 2.x faction (entity API): name, leader, land and power.
package com.massivecraft.factions.entity;

public class Faction {
	private final String name;

	public MPlayer leader;

	public int landCount;

	public double power, powerMax;

	public Faction(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public MPlayer getLeader() {
		return leader;
	}

	public int getLandCount() {
		return landCount;
	}

	public double getPower() {
		return power;
	}

	public double getPowerMax() {
		return powerMax;
	}

	public int getPowerRounded() {
		return (int) Math.round(power);
	}

	public int getPowerMaxRounded() {
		return (int) Math.round(powerMax);
	}
}
