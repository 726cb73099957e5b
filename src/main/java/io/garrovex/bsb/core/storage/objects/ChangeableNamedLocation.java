package io.garrovex.bsb.core.storage.objects;

import java.io.Serializable;

import lombok.Getter;

import org.bukkit.Location;

/**
 * A location with a name, as warps and homes have. The name never changes.
 */
@Getter
public class ChangeableNamedLocation extends ChangeableLocation implements Serializable {

    /**
     * Set only by the constructors and has no setter, so renaming means building a new object.
     */
    private String name;

    public ChangeableNamedLocation(Location location, String name) {
        super(location);
        this.name = name;
    }

    public ChangeableNamedLocation(double x, double y, double z, float yaw, float pitch, String world, String name) {
        super(x, y, z, yaw, pitch, world);
        this.name = name;
    }
}
