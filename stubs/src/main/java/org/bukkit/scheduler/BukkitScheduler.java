// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Runs tasks on the server thread as ticks pass (20 a second); nothing runs before the next tick.
 */
public interface BukkitScheduler {

    /**
     * Runs at the next tick.
     */
    BukkitTask runTask(Plugin plugin, Runnable task);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    /**
     * Like runTaskTimer; returns the task id.
     */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    void cancelTask(int taskId);
}
