// Stand-in for the server's scheduled task (CraftBukkit's CraftTask).
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Has no task id, owner getter or cancel method, unlike Bukkit's BukkitTask.
 */
public class CraftTask implements BukkitTask {
	final Plugin plugin;
	final Runnable task;
	final long period;
	long nextRun;
	boolean cancelled;

	CraftTask(Plugin plugin, Runnable task, long nextRun, long period) {
		this.plugin = plugin;
		this.task = task;
		this.nextRun = nextRun;
		this.period = period;
	}
}
