// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitTask {

    int getTaskId();

    Plugin getOwner();

    boolean isCancelled();

    /**
     * The task does not run again.
     */
    void cancel();
}
