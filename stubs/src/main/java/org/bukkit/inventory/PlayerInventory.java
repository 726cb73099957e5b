// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.inventory;

/**
 * 36 slots (0-8 the hotbar), the armour slots and the off hand.
 */
public interface PlayerInventory extends Inventory {

    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    ItemStack getChestplate();

    void setChestplate(ItemStack chestplate);

    ItemStack getLeggings();

    void setLeggings(ItemStack leggings);

    ItemStack getBoots();

    void setBoots(ItemStack boots);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    /**
     * The stack in the selected hotbar slot itself (changes to it show); an AIR stack when that
     * slot is empty.
     */
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    /**
     * Same as getItemInMainHand.
     */
    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    /**
     * The hotbar slot (0-8) the main hand holds.
     */
    int getHeldItemSlot();
}
