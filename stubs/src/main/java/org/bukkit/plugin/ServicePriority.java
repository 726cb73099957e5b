// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest,
    Low,
    Normal,
    High,
    Highest
}
