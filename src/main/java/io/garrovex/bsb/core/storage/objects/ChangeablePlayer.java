package io.garrovex.bsb.core.storage.objects;

import io.garrovex.bsb.content.commands.fun.RideEnderpearlCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Everything stored for one player. The container keys it by the player's UUID.
 */
@Getter
public class ChangeablePlayer {

    private boolean frozen;
    private boolean vanished;
    private boolean godmode;

    /**
     * A new record takes the rideenderpearl command's enabled_by_default setting.
     */
    private boolean rideEnderpearls = RideEnderpearlCommand.enabledByDefault;

    /**
     * "" means no nickname.
     */
    private String nickname = "";

    private double money;

    /**
     * Each home keeps its own changed flag. Container checks and clears those flags together with
     * the player's.
     */
    private List<ChangeableNamedLocation> homes = new ArrayList<>();

    /**
     * The last use of each kit in milliseconds, keyed by the kit's name.
     */
    @Getter(AccessLevel.NONE)
    private Map<String, Long> kitUses = new HashMap<>();

    /**
     * Set on every change and cleared by Storage after a save. Transient, so Gson neither writes
     * nor reads it.
     */
    @Setter
    private transient boolean changed;

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
        setChanged(true);
    }

    public void setVanished(boolean vanished) {
        this.vanished = vanished;
        setChanged(true);
    }

    public void setGodmode(boolean godmode) {
        this.godmode = godmode;
        setChanged(true);
    }

    public void setRideEnderpearls(boolean rideEnderpearls) {
        this.rideEnderpearls = rideEnderpearls;
        setChanged(true);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        setChanged(true);
    }

    public void setMoney(double money) {
        this.money = money;
        setChanged(true);
    }

    /**
     * @return the time of the player's last use of the kit in milliseconds, 0 when never
     */
    public long getLastKitUse(ChangeableKit kit) {
        // The key is the kit's name as stored, so the case must match exactly.
        return kitUses.getOrDefault(kit.getName(), 0L);
    }

    /**
     * Records that the player took the kit now.
     */
    public void usedKit(ChangeableKit kit) {
        // Overwrites the previous entry, so only the latest use is kept.
        kitUses.put(kit.getName(), System.currentTimeMillis());
        setChanged(true);
    }
}
