// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    /**
     * The loaded plugin of that name, or null.
     */
    Plugin getPlugin(String name);

    boolean isPluginEnabled(String name);

    /**
     * Every @EventHandler method of the listener receives its events from now on.
     */
    void registerEvents(Listener listener, Plugin plugin);

    /**
     * Hands the event to the registered handlers, LOWEST to MONITOR.
     */
    void callEvent(Event event);
}
