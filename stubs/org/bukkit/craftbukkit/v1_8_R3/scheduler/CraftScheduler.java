// Stand-in for the server's scheduler (CraftBukkit's CraftScheduler): sync and async tasks alike run in tick(), on the ticking thread, in order.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
	private final List<CraftTask> tasks = new ArrayList<CraftTask>();
	private long currentTick = 0;

	/** Delay in ticks; period -1 runs once. */
	private BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
		CraftTask t = new CraftTask(plugin, task, currentTick + delay, period);
		tasks.add(t);
		return t;
	}

	/** Runs one server tick: every task due by now, earliest first, then in the order scheduled. */
	public void tick() {
		List<CraftTask> due = new ArrayList<CraftTask>();
		currentTick++;
		tasks.removeIf(t -> t.cancelled);
		for (CraftTask t : tasks)
			if (t.nextRun <= currentTick)
				due.add(t);
		due.sort(Comparator.comparingLong((CraftTask t) -> t.nextRun));
		for (CraftTask t : due) {
			if (t.cancelled)
				continue;
			if (t.period < 0)
				t.cancelled = true;
			else
				t.nextRun = currentTick + t.period;
			try {
				t.task.run();
			} catch (Throwable ex) {
				Bukkit.getLogger().log(Level.WARNING, "A task of " + t.plugin.getName() + " generated an exception", ex);
			}
		}
	}

	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return schedule(plugin, task, 0, -1);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	@Override
	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// Any period below 1 gives a task that repeats every tick here; Bukkit's scheduler does
		// that only for 0 and runs the task once for negative periods.
		return schedule(plugin, task, delay, Math.max(period, 1));
	}

	@Override
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, Math.max(period, 1));
	}

	@Override
	public void cancelTasks(Plugin plugin) {
		for (CraftTask t : tasks)
			if (t.plugin == plugin)
				t.cancelled = true;
	}
}
