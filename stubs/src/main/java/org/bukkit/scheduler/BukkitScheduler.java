/* Stand-in for Bukkit's scheduler: runs each task on the server's tick clock. */
package org.bukkit.scheduler;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

import java.util.concurrent.Executors;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final ListMultimap<Long, Runnable> tasks = ArrayListMultimap.create();

    /**
     * This returns nothing here, unlike Bukkit, which gives a BukkitTask that can be cancelled.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        this.tasks.put(Bukkit.getServer().getTicks() + Math.max(1, delay), task);
    }

    public void tick(long now) {
        this.tasks.removeAll(now).forEach(task -> Bukkit.getServer().guard(Executors.callable(task)));
    }

}
