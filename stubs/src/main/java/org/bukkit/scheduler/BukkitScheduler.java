// Stand-in for the Bukkit server: repeating tasks, run as the server advances ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	/** Each task's next tick and period. */
	private final List<long[]> times = new ArrayList<long[]>();
	private long tick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] { tick + delay, period });
		return tasks.size();
	}

	/** Advances the server by this many ticks, running each task when its tick falls due. */
	public void advance(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (int i = 0; i < tasks.size(); i++)
				if (times.get(i)[0] <= tick) {
					times.get(i)[0] += times.get(i)[1];
					tasks.get(i).run();
				}
		}
	}
}
