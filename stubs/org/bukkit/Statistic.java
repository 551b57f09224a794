// Stand-in for the Bukkit API (org.bukkit.Statistic): the statistics the project reads.
package org.bukkit;

public enum Statistic {
	ANIMALS_BRED, BOAT_ONE_CM, BREAK_ITEM(Type.ITEM), CLIMB_ONE_CM, CROUCH_ONE_CM, DAMAGE_DEALT, DAMAGE_TAKEN, DEATHS,
	DIVE_ONE_CM, DROP, FALL_ONE_CM, FISH_CAUGHT, FLY_ONE_CM, HORSE_ONE_CM, JUMP, JUNK_FISHED, LEAVE_GAME, MINECART_ONE_CM,
	MINE_BLOCK(Type.BLOCK), MOB_KILLS, PIG_ONE_CM, PLAYER_KILLS, SWIM_ONE_CM, TREASURE_FISHED, USE_ITEM(Type.ITEM),
	WALK_ONE_CM;

	private final Type type;

	Statistic() {
		this(Type.UNTYPED);
	}

	Statistic(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public boolean isSubstatistic() {
		return type != Type.UNTYPED;
	}

	public enum Type {
		UNTYPED, ITEM, BLOCK
	}
}
