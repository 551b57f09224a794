/*
 * One configured animated line. It reads its text frames, random flag and interval from the config
 * under section.lineName and keeps a separate copy of the base animation for each player, keyed by
 * UUID. A repeating asynchronous task advances every online player's copy once per interval and
 * raises updateFlag, which SignUpdateTask reads to decide whether to resend signs and later
 * clears.
 */
package be.velledex.dsigns;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import be.velledex.dsignscore.animation.Animation;

public class SignLine {
	private String name = "";
	/**
	 * A concurrent map because the asynchronous animation task and the update task both add and
	 * read entries.
	 */
	private Map<UUID, Animation> animations = new ConcurrentHashMap<UUID, Animation>();
	private Animation baseAnimation = null;
	private int textInterval = -1;
	private Plugin plugin = null;
	private boolean updateFlag = true;

	public SignLine(Plugin plugin, String section, String lineName, YamlConfiguration config) {
		setPlugin(plugin);
		this.name = lineName;
		List<String> lines = config.getStringList(section + "." + lineName + ".text");
		Animation baseAnimation = new Animation(lines);
		boolean isRandom = config.getBoolean(section + "." + lineName + ".random");
		baseAnimation.setRandom(isRandom);
		setBaseAnimation(baseAnimation);
		this.textInterval = config.getInt(section + "." + lineName + ".interval");

		// The timer starts in the constructor, so every SignLine built adds a task. Only
		// cancelling the plugin's tasks stops it.
		plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, new AnimationTask(), 0L, textInterval);
	}

	class AnimationTask implements Runnable {

		@Override
		public void run() {
			// Do this for every player
			for (Player p : Bukkit.getOnlinePlayers()) {
				// Create a new animation for the player
				if (!animations.containsKey(p.getUniqueId())) {
					// A copy of the base animation, so each player advances through the frames
					// independently.
					animations.put(p.getUniqueId(), new Animation(getBaseAnimation()));
				}
				// Update animation
				animations.get(p.getUniqueId()).update(p);
			}
			// Notify
			setUpdateFlag(true);
		}
	}

	/**
	 * True for the wildcard node or for the node ending in this line's lower-cased name, e.g.
	 * dsigns.use.shop for a line named Shop.
	 */
	public boolean hasPermission(Player player) {
		// has wildcard
		if (player.hasPermission("dsigns.use.*")) {
			return true;
		}
		if (player.hasPermission("dsigns.use." + this.getName().toLowerCase()))
			return true;
		return false;
	}

	/**
	 * Drops only this player's animation, and any exception during the scan is ignored. A later
	 * getAnimation call recreates the entry from the base animation.
	 */
	public void removePlayer(Player player) {
		try {
			for (UUID id : animations.keySet()) {
				if (id.equals(player.getUniqueId())) {
					this.animations.remove(id);
					break;
				}
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Created lazily and updated once before it is stored, so the first getText call already has a
	 * frame.
	 */
	public Animation getAnimation(Player p) {
		if (!animations.containsKey(p.getUniqueId())) {
			Animation anim = new Animation(getBaseAnimation());
			anim.update(p);
			animations.put(p.getUniqueId(), anim);
		}
		return animations.get(p.getUniqueId());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Animation getBaseAnimation() {
		return baseAnimation;
	}

	public void setBaseAnimation(Animation baseAnimation) {
		this.baseAnimation = baseAnimation;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public void setPlugin(Plugin plugin) {
		this.plugin = plugin;
	}

	public boolean isUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(boolean updateFlag) {
		this.updateFlag = updateFlag;
	}

}
