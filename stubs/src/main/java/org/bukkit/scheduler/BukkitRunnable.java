// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * A task that can schedule and cancel itself, once.
 */
public abstract class BukkitRunnable implements Runnable {

    private BukkitTask task;

    public synchronized BukkitTask runTask(Plugin plugin) {
        checkNotYetScheduled();
        return setTask(Bukkit.getScheduler().runTask(plugin, this));
    }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
        checkNotYetScheduled();
        return setTask(Bukkit.getScheduler().runTaskLater(plugin, this, delay));
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        checkNotYetScheduled();
        return setTask(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period));
    }

    /**
     * Throws IllegalStateException when not scheduled yet.
     */
    public synchronized void cancel() {
        getTaskId();
        task.cancel();
    }

    public synchronized boolean isCancelled() {
        getTaskId();
        return task.isCancelled();
    }

    public synchronized int getTaskId() {
        if (task == null)
            throw new IllegalStateException("Not scheduled yet");
        return task.getTaskId();
    }

    private void checkNotYetScheduled() {
        if (task != null)
            throw new IllegalStateException("Already scheduled as " + task.getTaskId());
    }

    private BukkitTask setTask(BukkitTask task) {
        this.task = task;
        return task;
    }
}
