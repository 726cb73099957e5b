package io.garrovex.bsb.utils.gui;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

    /**
     * An empty slot reads as null or as AIR.
     */
    public static boolean isAir(ItemStack itemStack) {
        // Null is checked first, so getType is never called on null.
        return itemStack == null || itemStack.getType() == Material.AIR;
    }

    public static ItemStack createItemStack(Material material, String displayName) {
        ItemStack itemStack = new ItemStack(material);
        setDisplayName(itemStack, displayName);
        return itemStack;
    }

    /**
     * The name is used as given; colour codes must already be translated.
     */
    public static void setDisplayName(ItemStack itemStack, String displayName) {
        // getItemMeta returns a copy, so the changed meta has to be set back. AIR has no meta, so
        // this needs a real item.
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(displayName);
        itemStack.setItemMeta(meta);
    }
}
