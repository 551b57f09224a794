// Stand-in for the Bukkit API (org.bukkit.Material): the materials the project and its runs use.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), COBBLESTONE(4), SIGN_POST(63), WALL_SIGN(68), DIAMOND_SWORD(276);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	public boolean isBlock() {
		return id < 256;
	}
}
