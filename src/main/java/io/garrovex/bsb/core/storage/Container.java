package io.garrovex.bsb.core.storage;

import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.storage.objects.ChangeableDisplayLocation;
import io.garrovex.bsb.core.storage.objects.ChangeableFalldamage;
import io.garrovex.bsb.core.storage.objects.ChangeableKit;
import io.garrovex.bsb.core.storage.objects.ChangeableLocation;
import io.garrovex.bsb.core.storage.objects.ChangeableNamedLocation;
import io.garrovex.bsb.core.storage.objects.ChangeablePlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import lombok.Getter;

import org.bukkit.OfflinePlayer;

/**
 * Everything Storage keeps, written and read as one JSON object by Gson. Warps and kits are found
 * by name, ignoring case.
 */
public class Container {

    /**
     * Keyed by the player's UUID as text.
     */
    private Map<String, ChangeablePlayer> players = new LinkedHashMap<>();

    /**
     * Lookups scan this list in order and stop at the first name match. addWarp does not check
     * names, so of two warps that differ only in case, the earlier one is the one found.
     */
    @Getter
    private List<ChangeableDisplayLocation> warps = new ArrayList<>();

    /**
     * setKit keeps names unique, ignoring case. addKit adds without checking.
     */
    @Getter
    private List<ChangeableKit> kits = new ArrayList<>();

    /**
     * Null while none is stored. No command sets it; a server writes it into the JSON file.
     */
    @Getter
    @Nullable
    private ChangeableLocation spawn;

    /**
     * Initialised here so that a file without this entry still gets one. Gson builds Container
     * through its no-argument constructor, which runs these initialisers.
     */
    private ChangeableFalldamage falldamage = new ChangeableFalldamage();

    /**
     * Set when a record, warp or kit is added, replaced or removed. Transient, so Gson neither
     * writes nor reads it.
     */
    private transient boolean changed;

    /**
     * Makes a record when the player has none.
     */
    public ChangeablePlayer getPlayer(OfflinePlayer offlinePlayer) {
        String uuid = offlinePlayer.getUniqueId().toString();
        ChangeablePlayer player = players.get(uuid);
        if (player == null) {
            player = new ChangeablePlayer();
            players.put(uuid, player);
            // A mere lookup marks the container changed when it creates a record, so the next save
            // writes the new player.
            changed = true;
        }
        return player;
    }

    public ChangeablePlayer getPlayer(CommandSender sender) {
        return getPlayer(sender.getPlayer());
    }

    @Nullable
    public ChangeableDisplayLocation getWarp(String name) {
        for (ChangeableDisplayLocation warp : warps) {
            if (warp.getName().equalsIgnoreCase(name))
                return warp;
        }
        return null;
    }

    public void addWarp(ChangeableDisplayLocation warp) {
        warps.add(warp);
        changed = true;
    }

    @Nullable
    public ChangeableKit getKit(String name) {
        for (ChangeableKit kit : kits) {
            if (kit.getName().equalsIgnoreCase(name))
                return kit;
        }
        return null;
    }

    public void addKit(ChangeableKit kit) {
        kits.add(kit);
        changed = true;
    }

    /**
     * Replaces the kit of the same name in its place, or adds the kit when there is none.
     */
    public void setKit(ChangeableKit kit) {
        for (int i = 0; i < kits.size(); i++) {
            // Keeps the old kit's position in the list rather than moving the new one to the end.
            if (kits.get(i).getName().equalsIgnoreCase(kit.getName())) {
                kits.set(i, kit);
                changed = true;
                return;
            }
        }
        addKit(kit);
    }

    public void removeKit(ChangeableKit kit) {
        // Removes by equals. ChangeableKit does not override equals, so only the same object is
        // removed. The container is marked changed even when nothing was removed.
        kits.remove(kit);
        changed = true;
    }

    public ChangeableFalldamage getChangeableFalldamage() {
        return falldamage;
    }

    /**
     * True when anything changed since the last save: the container itself or any stored object.
     */
    public boolean hasChanged() {
        // Every stored object carries its own flag, which the container's own setters never touch,
        // so each one is asked here.
        if (changed || falldamage.isChanged() || (spawn != null && spawn.isChanged()))
            return true;
        for (ChangeablePlayer player : players.values()) {
            if (player.isChanged())
                return true;
            for (ChangeableNamedLocation home : player.getHomes()) {
                if (home.isChanged())
                    return true;
            }
        }
        for (ChangeableDisplayLocation warp : warps) {
            if (warp.isChanged())
                return true;
        }
        for (ChangeableKit kit : kits) {
            if (kit.isChanged())
                return true;
        }
        return false;
    }

    /**
     * Clears the changed flag of the container and of every stored object, after a save.
     */
    public void clearChanged() {
        // Must clear exactly what hasChanged checks. An object checked there but never cleared
        // here would make every later check report a change.
        changed = false;
        falldamage.setChanged(false);
        if (spawn != null)
            spawn.setChanged(false);
        for (ChangeablePlayer player : players.values()) {
            player.setChanged(false);
            for (ChangeableNamedLocation home : player.getHomes())
                home.setChanged(false);
        }
        for (ChangeableDisplayLocation warp : warps)
            warp.setChanged(false);
        for (ChangeableKit kit : kits)
            kit.setChanged(false);
    }
}
