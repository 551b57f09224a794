/*
 * Schedules a reflective call of method on target with fixed arguments, either on the main thread
 * or asynchronously. The delay is converted from seconds to server ticks at 20 per second, so 3
 * seconds becomes 60 ticks. Scheduling happens in the constructor, so creating the object is
 * enough. Errors from invoke are logged.
 */
package be.velledex.dsignscore.tasks;

import be.velledex.dsignscore.logging.Log;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class DelayedInvoker implements Runnable {
	private Method method = null;
	private Object[] args = null;
	private Object target = null;
	public DelayedInvoker(Plugin plugin,int seconds, Object target, Method method,boolean isAsync,Object... args) {
		this.args = args;
		this.method = method;
		this.target = target;
		
		if (!isAsync) {
			// Synchronous
			Bukkit.getScheduler().runTaskLater(plugin, this, 20L * seconds);
		}else
		{
			Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, this, 20L * seconds);
		}
	}

	@Override
	public void run() {
		try {
			method.invoke(target, args);
		} catch (Exception ex) {
			Log.error(ex);
		}
	}
}
