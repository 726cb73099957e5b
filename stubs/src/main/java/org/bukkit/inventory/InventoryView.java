// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/**
 * What a player has open: the top inventory (chest, workbench ...) above their own.
 */
public class InventoryView {

    private final Player player;
    private final Inventory topInventory;
    private final String title;

    public InventoryView(Player player, Inventory topInventory, String title) {
        this.player = player;
        this.topInventory = topInventory;
        this.title = title;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Raw slots count the top inventory first, then the player's own.
     */
    public int countSlots() {
        return topInventory.getSize() + getBottomInventory().getSize();
    }
}
