// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Declares fewer methods than Bukkit's scheduler, for example no runTask.
 */
public interface BukkitScheduler {
	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

	BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay);

	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

	BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period);

	void cancelTasks(Plugin plugin);
}
