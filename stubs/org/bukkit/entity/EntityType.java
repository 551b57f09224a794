// Stand-in for the Bukkit API (org.bukkit.entity.EntityType): the entity kinds the stand-in world holds.
package org.bukkit.entity;

public enum EntityType {
	PLAYER(Player.class);

	private final Class<? extends Entity> clazz;

	EntityType(Class<? extends Entity> clazz) {
		this.clazz = clazz;
	}

	public Class<? extends Entity> getEntityClass() {
		return clazz;
	}
}
