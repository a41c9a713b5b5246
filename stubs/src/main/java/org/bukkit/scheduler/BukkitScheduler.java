/* Stand-in for the Bukkit server API (see README): runs delayed tasks on the server's tick, 20 ticks a second. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Runnable, Long> dueTicks = new LinkedHashMap<>();
	private long currentTick;
	private int lastTaskId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		dueTicks.put(task, currentTick + delay);
		return ++lastTaskId;
	}

	public void tick() {
		currentTick++;
		List<Runnable> due = new ArrayList<>();
		dueTicks.entrySet().removeIf(task -> task.getValue() <= currentTick && due.add(task.getKey()));
		due.forEach(Runnable::run);
	}
}
