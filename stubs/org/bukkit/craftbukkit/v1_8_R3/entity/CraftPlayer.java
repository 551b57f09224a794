// Stand-in for the server's player (CraftBukkit's CraftPlayer): its data, the host's actions, and what it was shown.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R3.EntityPlayer;

public class CraftPlayer implements Player {
	private final CraftServer server;
	private final String name;
	private final UUID uuid;
	private final EntityPlayer handle = new EntityPlayer();
	private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
	private final Set<String> permissions = new HashSet<String>();
	private final Map<String, Integer> statistics = new HashMap<String, Integer>();
	private final List<String> messages = new ArrayList<String>();
	private final List<BaseComponent[]> clickableMessages = new ArrayList<BaseComponent[]>();
	private final Map<Location, String[]> signText = new HashMap<Location, String[]>();
	private boolean online, op;
	private Location location, bedSpawn;
	private double health = 20, maxHealth = 20;
	private int foodLevel = 20, remainingAir = 300;
	private float exp;
	private GameMode gameMode = GameMode.SURVIVAL;
	/**
	 * A fixed loopback address stands in for the connection; CraftBukkit reports the address the
	 * player actually connected from.
	 */
	private InetSocketAddress address = new InetSocketAddress("127.0.0.1", 50000);
	private long firstPlayed, lastPlayed;

	public CraftPlayer(CraftServer server, String name) {
		this.server = server;
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	// Host actions

	/** Joins at the main world's spawn and fires PlayerJoinEvent. */
	public void join() {
		online = true;
		location = server.getWorlds().get(0).getSpawnLocation();
		lastPlayed = System.currentTimeMillis();
		if (firstPlayed == 0)
			firstPlayed = lastPlayed;
		server.getPluginManager().callEvent(new PlayerJoinEvent(this, name + " joined the game"));
	}

	public void quit() {
		server.getPluginManager().callEvent(new PlayerQuitEvent(this, name + " left the game"));
		online = false;
		lastPlayed = System.currentTimeMillis();
	}

	/** Places a sign post there and writes the lines, unless a SignChangeEvent handler cancels them. */
	public void writeSign(Location location, String... lines) {
		Block block = location.getBlock();
		block.setType(Material.SIGN_POST);
		String[] text = { "", "", "", "" };
		System.arraycopy(lines, 0, text, 0, lines.length);
		SignChangeEvent event = new SignChangeEvent(block, this, text);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled())
			for (int i = 0; i < 4; i++)
				((Sign) block.getState()).setLine(i, text[i]);
	}

	/** Breaks the block (it becomes air) unless a BlockBreakEvent handler cancels it. */
	public void breakBlock(Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, this);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled())
			block.setType(Material.AIR);
	}

	public void die() {
		health = 0;
		server.getPluginManager().callEvent(new PlayerDeathEvent(this, new ArrayList<ItemStack>(), 0, name + " died"));
	}

	/** Back to the main world's spawn with full health. */
	public void respawn() {
		Location spawn = server.getWorlds().get(0).getSpawnLocation();
		server.getPluginManager().callEvent(new PlayerRespawnEvent(this, spawn, false));
		location = spawn;
		health = maxHealth;
	}

	public void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public List<String> getMessages() {
		return messages;
	}

	public List<BaseComponent[]> getClickableMessages() {
		return clickableMessages;
	}

	/** The lines last sent for that block by sendSignChange, or null. */
	public String[] getSignText(Location location) {
		return signText.get(blockKey(location));
	}

	public void setFirstPlayed(long firstPlayed) {
		this.firstPlayed = firstPlayed;
	}

	private static Location blockKey(Location l) {
		return new Location(l.getWorld(), l.getBlockX(), l.getBlockY(), l.getBlockZ());
	}

	// Bukkit members

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public Player getPlayer() {
		return online ? this : null;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public void setOp(boolean value) {
		op = value;
	}

	@Override
	public boolean hasPermission(String node) {
		// Ops pass for every node here, while in Bukkit a permission defined with default false is
		// withheld from ops unless granted.
		return op || permissions.contains(node.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(BaseComponent... components) {
				clickableMessages.add(components);
			}
		};
	}

	@Override
	public void sendSignChange(Location loc, String[] lines) {
		signText.put(blockKey(loc), lines.clone());
	}

	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		server.recordPluginMessage(source, channel, this, message);
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	/** Fires PlayerTeleportEvent, then moves there. */
	@Override
	public boolean teleport(Location to) {
		// The stub event cannot be cancelled, so the move always happens and true is returned;
		// Bukkit's teleport returns false when a handler cancels the event.
		server.getPluginManager().callEvent(new PlayerTeleportEvent(this, getLocation(), to));
		location = to.clone();
		return true;
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public void setHealth(double health) {
		// Takes any value; CraftBukkit throws IllegalArgumentException for health below 0 or above
		// the maximum.
		this.health = health;
	}

	@Override
	public double getMaxHealth() {
		return maxHealth;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public String getPlayerListName() {
		return name;
	}

	@Override
	public InetSocketAddress getAddress() {
		return address;
	}

	@Override
	public float getExp() {
		return exp;
	}

	@Override
	public int getFoodLevel() {
		return foodLevel;
	}

	@Override
	public int getRemainingAir() {
		return remainingAir;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public Location getBedSpawnLocation() {
		return bedSpawn;
	}

	@Override
	public long getFirstPlayed() {
		return firstPlayed;
	}

	@Override
	public long getLastPlayed() {
		return lastPlayed;
	}

	/**
	 * Any statistic is accepted with or without a material, keyed as NAME or NAME:MATERIAL; Bukkit
	 * throws IllegalArgumentException when the material argument does not fit the statistic's
	 * type.
	 */
	private static String statKey(Statistic statistic, Material material) {
		return material == null ? statistic.name() : statistic.name() + ":" + material.name();
	}

	@Override
	public int getStatistic(Statistic statistic) {
		return statistics.getOrDefault(statKey(statistic, null), 0);
	}

	@Override
	public int getStatistic(Statistic statistic, Material material) {
		return statistics.getOrDefault(statKey(statistic, material), 0);
	}

	@Override
	public void setStatistic(Statistic statistic, int newValue) {
		statistics.put(statKey(statistic, null), newValue);
	}

	@Override
	public void setStatistic(Statistic statistic, Material material, int newValue) {
		statistics.put(statKey(statistic, material), newValue);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}
}
