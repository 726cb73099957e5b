// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.inventory.meta;

import org.bukkit.Material;

/**
 * Makes the meta an ItemStack of a material starts with (ItemStack lives in another package).
 */
public final class ItemMetas {

    private ItemMetas() {
    }

    public static ItemMeta create(Material material) {
        switch (material) {
            case LEATHER_HELMET:
            case LEATHER_CHESTPLATE:
            case LEATHER_LEGGINGS:
            case LEATHER_BOOTS:
                return new SimpleLeatherArmorMeta();
            default:
                return new SimpleItemMeta();
        }
    }
}
