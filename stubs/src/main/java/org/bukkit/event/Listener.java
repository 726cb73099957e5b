// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.event;

/**
 * Marks a class whose @EventHandler methods receive events once registered.
 */
public interface Listener {
}
