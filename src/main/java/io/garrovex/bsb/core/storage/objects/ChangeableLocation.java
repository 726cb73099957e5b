package io.garrovex.bsb.core.storage.objects;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A location kept as plain values, so Gson can write and read it. The world is kept by its name
 * and looked up again on every getLocation().
 */
@Getter
public class ChangeableLocation implements Serializable {

    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private String world;

    /**
     * Set on every change and cleared by Storage after a save. Transient, so Gson neither writes
     * nor reads it.
     */
    @Setter
    private transient boolean changed;

    public ChangeableLocation(Location location) {
        // The location must have a world, since the world's name is what gets stored.
        this(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch(), location.getWorld().getName());
    }

    public ChangeableLocation(double x, double y, double z, float yaw, float pitch, String world) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.world = world;
    }

    /**
     * A new Location on every call, so callers may change it freely.
     */
    public Location getLocation() {
        // Bukkit.getWorld gives null while the world is not loaded, so the Location then has no
        // world.
        return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
    }

    public void setLocation(Location location) {
        this.x = location.getX();
        this.y = location.getY();
        this.z = location.getZ();
        this.yaw = location.getYaw();
        this.pitch = location.getPitch();
        this.world = location.getWorld().getName();
        // Unlike the constructors, this marks the location changed.
        setChanged(true);
    }
}
