// Stand-in for the server's world (CraftBukkit's CraftWorld): blocks and chunks kept in maps, settings in public fields.
package org.bukkit.craftbukkit.v1_8_R3;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Chunk;
import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class CraftWorld implements World {
	private final CraftServer server;
	private final String name;
	private final UUID uid;
	private final Map<String, CraftBlock> blocks = new HashMap<String, CraftBlock>();
	private final Map<String, CraftChunk> chunks = new HashMap<String, CraftChunk>();
	private Location spawn;
	public int ambientSpawnLimit = 15, animalSpawnLimit = 15, monsterSpawnLimit = 70, waterAnimalSpawnLimit = 5;
	public Difficulty difficulty = Difficulty.EASY;
	public Environment environment = Environment.NORMAL;
	public WorldType worldType = WorldType.NORMAL;
	public int maxHeight = 256, seaLevel = 64, thunderDuration = 0;
	public long seed = 0, fullTime = 0;
	public boolean allowAnimals = true, allowMonsters = true, pvp = true;

	public CraftWorld(CraftServer server, String name) {
		this.server = server;
		this.name = name;
		// Derived from the name, so the same name always gives the same id; a real world's id
		// comes from its saved data.
		this.uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
		this.spawn = new Location(this, 0, 64, 0);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUID() {
		return uid;
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		// Nothing is generated here: each block starts as AIR and the same object is kept per
		// coordinate, unlike a real world, which reads its chunks.
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new CraftBlock(this, x, y, z));
	}

	@Override
	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	// A chunk is loaded once it is asked for, and stays loaded.
	@Override
	public boolean isChunkLoaded(int x, int z) {
		return chunks.computeIfAbsent(x + "," + z, k -> new CraftChunk()).isLoaded();
	}

	@Override
	public Chunk[] getLoadedChunks() {
		List<Chunk> loaded = new ArrayList<Chunk>();
		for (CraftChunk chunk : chunks.values())
			if (chunk.isLoaded())
				loaded.add(chunk);
		return loaded.toArray(new Chunk[0]);
	}

	@Override
	public Location getSpawnLocation() {
		return spawn.clone();
	}

	@Override
	public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
		List<T> entities = new ArrayList<T>();
		// Only online players in this world are searched; a real world also holds every other kind
		// of entity.
		for (Player p : server.getOnlinePlayers())
			if (p.getWorld() == this && cls.isInstance(p))
				entities.add(cls.cast(p));
		return entities;
	}

	@Override
	public int getAmbientSpawnLimit() {
		return ambientSpawnLimit;
	}

	@Override
	public int getAnimalSpawnLimit() {
		return animalSpawnLimit;
	}

	@Override
	public int getMonsterSpawnLimit() {
		return monsterSpawnLimit;
	}

	@Override
	public int getWaterAnimalSpawnLimit() {
		return waterAnimalSpawnLimit;
	}

	@Override
	public Difficulty getDifficulty() {
		return difficulty;
	}

	@Override
	public Environment getEnvironment() {
		return environment;
	}

	@Override
	public WorldType getWorldType() {
		return worldType;
	}

	@Override
	public int getMaxHeight() {
		return maxHeight;
	}

	@Override
	public int getSeaLevel() {
		return seaLevel;
	}

	@Override
	public long getSeed() {
		return seed;
	}

	@Override
	public int getThunderDuration() {
		return thunderDuration;
	}

	@Override
	public long getTime() {
		return fullTime % 24000;
	}

	@Override
	public long getFullTime() {
		return fullTime;
	}

	@Override
	public boolean getAllowAnimals() {
		return allowAnimals;
	}

	@Override
	public boolean getAllowMonsters() {
		return allowMonsters;
	}

	@Override
	public boolean getPVP() {
		return pvp;
	}
}
