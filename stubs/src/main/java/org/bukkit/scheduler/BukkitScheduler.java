// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks on the server's tick; the tasks due on one tick run in the order they were scheduled. */
public class BukkitScheduler {
    private final List<Object[]> tasks = new ArrayList<Object[]>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Object[] {currentTick + Math.max(1, delay), task});
        return ++lastId;
    }

    /** Host's part: one tick of the server. */
    public void tick() {
        currentTick++;
        List<Runnable> due = new ArrayList<Runnable>();
        for (Iterator<Object[]> it = tasks.iterator(); it.hasNext();) {
            Object[] task = it.next();
            if ((Long) task[0] <= currentTick) {
                due.add((Runnable) task[1]);
                it.remove();
            }
        }
        for (Runnable task : due) {
            task.run();
        }
    }
}
