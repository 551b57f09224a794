// Stand-in for a FactionsUUID 1.6.x faction: tag, admin, claims and power.
package com.massivecraft.factions;

public class Faction {
	private final String tag;

	public FPlayer admin;

	// The number of claimed chunks.
	public int land;

	public double power, powerMax;

	public Faction(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public FPlayer getFPlayerAdmin() {
		return admin;
	}

	public int getLandRounded() {
		return land;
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
