// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final LinkedHashMap<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long currentTick;

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long ticks) {
		// Scheduling one Runnable twice keeps one run; Bukkit would run it twice.
		tasks.put(task, currentTick + ticks);
	}

	// moves the game on one tick
	public void tick() {
		currentTick++;
		for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
			if (tasks.get(task) <= currentTick) {
				tasks.remove(task);
				task.run();
			}
		}
	}
}
