package io.garrovex.bsb.core.storage.objects;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Where fall damage is off: everywhere while it is not globally enabled, and in the listed worlds
 * (by name) either way.
 */
@Getter
public class ChangeableFalldamage {

    private boolean globallyEnabled = true;

    private List<String> disabledWorlds = new ArrayList<>();

    /**
     * Set on every change and cleared by Storage after a save. Transient, so Gson neither writes
     * nor reads it.
     */
    @Setter
    private transient boolean changed;

    public void setGloballyEnabled(boolean globallyEnabled) {
        this.globallyEnabled = globallyEnabled;
        setChanged(true);
    }

    public void addDisabledWorld(String world) {
        // Duplicates are added as given. removeDisabledWorld drops only the first copy.
        disabledWorlds.add(world);
        setChanged(true);
    }

    public void removeDisabledWorld(String world) {
        // Marks the object changed even when the world was not listed.
        disabledWorlds.remove(world);
        setChanged(true);
    }
}
