// Stand-in for Bukkit's scheduler, counting server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final HashMap<Long, ArrayList<Runnable>> tasks = new HashMap<>();
	public long tick;
	
	/**
	 * Returns no task id, unlike Bukkit's, which returns an int.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, t -> new ArrayList<>()).add(task);
	}
	
	public void tick() {
		ArrayList<Runnable> due = tasks.remove(++tick);
		if (due != null) {
			due.forEach(Runnable::run);
		}
	}
}
