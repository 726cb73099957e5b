// Stand-in Minecraft server for running the plugin here (not a real server): the tick scheduler.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Tasks run only as ticks pass (tick(n)); a task due at a tick runs in the order it was scheduled.
 */
public class StandinScheduler implements BukkitScheduler {

    private final Output output;
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    public StandinScheduler(Output output) {
        this.output = output;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 1, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return runTaskTimer(plugin, task, delay, period).getTaskId();
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        for (Task task : tasks) {
            if (task.id == taskId)
                task.cancel();
        }
    }

    public synchronized long getCurrentTick() {
        return currentTick;
    }

    /**
     * Lets the ticks pass one by one, running what falls due. A failing task is reported and the
     * others go on.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            List<Task> due = new ArrayList<>();
            synchronized (this) {
                currentTick++;
                tasks.removeIf(task -> task.cancelled || task.done);
                for (Task task : tasks) {
                    if (task.nextTick <= currentTick)
                        due.add(task);
                }
            }
            for (Task task : due) {
                if (task.cancelled)
                    continue;
                if (task.period > 0)
                    task.nextTick += task.period;
                else
                    task.done = true;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    output.print("[console] error: ", "task #" + task.id + " of " + task.owner.getName() + ": " + e);
                }
            }
        }
    }

    /**
     * A delay below 1 still waits for the next tick; a period of 0 runs once.
     */
    private synchronized BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        // No check that the plugin is enabled, unlike Bukkit, which throws
        // IllegalPluginAccessException when a disabled plugin schedules a task.
        Task task = new Task(nextId++, plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    private static class Task implements BukkitTask {

        private final int id;
        private final Plugin owner;
        private final Runnable runnable;
        private final long period;
        private long nextTick;
        private volatile boolean cancelled;
        private boolean done;

        Task(int id, Plugin owner, Runnable runnable, long nextTick, long period) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
