/*
 * Adds an optional display item stack to a named, changeable location, built from a Bukkit
 * Location or from raw coordinates and a world name.
 */
package io.garrovex.bsb.core.storage.objects;

import java.io.Serializable;

import javax.annotation.Nullable;

import lombok.Getter;
import org.bukkit.Location;

@Getter
public final class ChangeableDisplayLocation extends ChangeableNamedLocation implements Serializable {

    /**
     * Stays null until the setter is called, because neither constructor assigns it.
     */
    @Nullable
    private ChangeableItemStack changeableItemStack;


    public ChangeableDisplayLocation(Location location, String name) {
        super(location, name);
    }

    public ChangeableDisplayLocation(double x, double y, double z, float yaw, float pitch, String world, String name) {
        super(x, y, z, yaw, pitch, world, name);
    }

    /**
     * Calls setChanged(true) on every call, even when the same or a null stack is passed.
     */
    public void setChangeableItemStack(ChangeableItemStack changeableItemStack) {
        this.changeableItemStack = changeableItemStack;
        setChanged(true);
    }

}
