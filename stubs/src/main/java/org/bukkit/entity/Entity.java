// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

    UUID getUniqueId();

    /**
     * A copy: changing it does not move the entity.
     */
    Location getLocation();

    World getWorld();

    /**
     * False when the move did not happen (for players: the teleport event was cancelled).
     */
    boolean teleport(Location location);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    boolean isGlowing();

    void setGlowing(boolean glowing);

    int getFireTicks();

    void setFireTicks(int ticks);

    /**
     * Makes the given entity the only passenger.
     */
    boolean setPassenger(Entity passenger);

    List<Entity> getPassengers();

    /**
     * Drops all passengers; false when there were none.
     */
    boolean eject();
}
