// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.entity;

public interface EnderPearl extends Projectile {
}
