// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.entity;

/**
 * getShooter gives an Entity here; Bukkit's gives a ProjectileSource, which can also be a block.
 */
public interface Projectile extends Entity {

    /**
     * The entity that launched it, or null.
     */
    Entity getShooter();
}
