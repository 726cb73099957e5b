// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit;

public enum GameMode {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR
}
