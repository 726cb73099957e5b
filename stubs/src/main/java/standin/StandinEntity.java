// Stand-in Minecraft server for running the plugin here (not a real server): what players and ender pearls share as entities.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public abstract class StandinEntity implements Entity {

    private final UUID uniqueId;
    protected Location location;
    private Vector velocity = new Vector();
    private boolean glowing;
    private int fireTicks;
    private final List<Entity> passengers = new ArrayList<>();
    private StandinEntity vehicle;

    protected StandinEntity(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location;
    }

    /**
     * How show names it.
     */
    public abstract String describe();

    public StandinEntity getVehicle() {
        return vehicle;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        // This always moves the entity and returns true, even with passengers, whereas Bukkit
        // returns false for an entity that carries passengers.
        this.location = location.clone();
        return true;
    }

    @Override
    public Vector getVelocity() {
        return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    @Override
    public boolean isGlowing() {
        return glowing;
    }

    @Override
    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    @Override
    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    /**
     * The passenger leaves whatever it rode before.
     */
    @Override
    public boolean setPassenger(Entity passenger) {
        // Bukkit rejects an entity riding itself with an IllegalArgumentException, but this stub
        // has no such check.
        eject();
        StandinEntity rider = (StandinEntity) passenger;
        if (rider.vehicle != null)
            rider.vehicle.passengers.remove(rider);
        rider.vehicle = this;
        passengers.add(rider);
        return true;
    }

    @Override
    public List<Entity> getPassengers() {
        return new ArrayList<>(passengers);
    }

    @Override
    public boolean eject() {
        if (passengers.isEmpty())
            return false;
        for (Entity passenger : passengers)
            ((StandinEntity) passenger).vehicle = null;
        passengers.clear();
        return true;
    }
}
