// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

    int getSize();

    /**
     * The item in that slot, or null when it is empty.
     */
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /**
     * Stacks onto equal items first, then fills empty slots. Returns what did not fit, keyed by
     * the argument's index.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /**
     * All slots in order; empty ones are null.
     */
    ItemStack[] getContents();

    /**
     * Who owns it (the holder given to createInventory, or the player); may be null.
     */
    InventoryHolder getHolder();
}
