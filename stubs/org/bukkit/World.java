// Stand-in for the Bukkit API (org.bukkit.World).
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {
	String getName();

	UUID getUID();

	Block getBlockAt(int x, int y, int z);

	Block getBlockAt(Location location);

	boolean isChunkLoaded(int x, int z);

	Chunk[] getLoadedChunks();

	Location getSpawnLocation();

	<T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls);

	int getAmbientSpawnLimit();

	int getAnimalSpawnLimit();

	int getMonsterSpawnLimit();

	int getWaterAnimalSpawnLimit();

	Difficulty getDifficulty();

	Environment getEnvironment();

	WorldType getWorldType();

	int getMaxHeight();

	int getSeaLevel();

	long getSeed();

	int getThunderDuration();

	long getTime();

	long getFullTime();

	boolean getAllowAnimals();

	boolean getAllowMonsters();

	boolean getPVP();

	/**
	 * Only NORMAL here, unlike Bukkit, whose Environment also has NETHER and THE_END.
	 */
	enum Environment {
		NORMAL
	}
}
