// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {

    String getName();

    long getTime();

    void setTime(long time);

    boolean hasStorm();

    void setStorm(boolean storm);

    boolean isThundering();

    void setThundering(boolean thundering);

    Block getHighestBlockAt(Location location);

    boolean generateTree(Location location, TreeType type);

    void strikeLightning(Location location);

    /**
     * Returns nothing here; Bukkit's method returns the dropped Item.
     */
    void dropItemNaturally(Location location, ItemStack item);

    List<Player> getPlayers();
}
