package io.garrovex.bsb.utils.bStats;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts bStats for the plugin. The build shades bStats and relocates it into this package, as its
 * relocation check demands.
 */
public class bStatsMetrics {

    /**
     * The plugin's id on bStats: its maker gives it, and this code doesn't hold it, so 0 stands here.
     */
    public static final int SERVICE_ID = 0;

    public bStatsMetrics(JavaPlugin plugin) {
        // The Metrics object is not kept; nothing here uses it after construction.
        new Metrics(plugin, SERVICE_ID);
    }
}
