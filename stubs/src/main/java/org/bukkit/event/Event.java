// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.event;

/**
 * Something that happened on the server; listeners get it through @EventHandler methods.
 */
public abstract class Event {

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
