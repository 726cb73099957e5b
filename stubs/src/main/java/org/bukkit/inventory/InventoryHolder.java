// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
