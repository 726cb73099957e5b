// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit;

/**
 * Item and block types, each with how many fit in one slot.
 */
public enum Material {
    /**
     * AIR stacks to 64 here; Bukkit's Material.AIR has a maximum stack size of 0.
     */
    AIR(64),
    STONE(64),
    GRASS_BLOCK(64),
    DIRT(64),
    COBBLESTONE(64),
    OAK_LOG(64),
    OAK_PLANKS(64),
    OAK_SAPLING(64),
    CRAFTING_TABLE(64),
    CHEST(64),
    ENDER_CHEST(64),
    GRINDSTONE(64),
    TORCH(64),
    GLASS(64),
    COAL(64),
    IRON_INGOT(64),
    GOLD_INGOT(64),
    DIAMOND(64),
    EMERALD(64),
    STICK(64),
    ARROW(64),
    BREAD(64),
    APPLE(64),
    COOKED_BEEF(64),
    GOLDEN_APPLE(64),
    PAPER(64),
    BOOK(64),
    COMPASS(64),
    PLAYER_HEAD(64),
    BARRIER(64),
    ENDER_PEARL(16),
    SNOWBALL(16),
    EGG(16),
    BOW(1),
    WOODEN_SWORD(1),
    STONE_SWORD(1),
    IRON_SWORD(1),
    GOLDEN_SWORD(1),
    DIAMOND_SWORD(1),
    IRON_PICKAXE(1),
    DIAMOND_PICKAXE(1),
    IRON_AXE(1),
    DIAMOND_AXE(1),
    SHIELD(1),
    LEATHER_HELMET(1),
    LEATHER_CHESTPLATE(1),
    LEATHER_LEGGINGS(1),
    LEATHER_BOOTS(1),
    IRON_HELMET(1),
    IRON_CHESTPLATE(1),
    IRON_LEGGINGS(1),
    IRON_BOOTS(1),
    DIAMOND_HELMET(1),
    DIAMOND_CHESTPLATE(1),
    DIAMOND_LEGGINGS(1),
    DIAMOND_BOOTS(1);

    private final int maxStackSize;

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }
}
