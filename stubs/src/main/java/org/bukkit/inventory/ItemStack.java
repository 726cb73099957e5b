// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.inventory;

import java.io.Serializable;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.ItemMetas;

/**
 * A stack of one material with optional meta (name, lore, leather colour). Serializable so it can
 * be written with an ObjectOutputStream.
 */
public class ItemStack implements Serializable, Cloneable {

    /**
     * Bukkit's ItemStack is not java.io.Serializable, so ObjectOutputStream fails there but works
     * with this stub.
     */
    private static final long serialVersionUID = 1L;

    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) {
        this.type = stack.type;
        this.amount = stack.amount;
        this.meta = stack.meta == null ? null : stack.meta.clone();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    /**
     * A copy of this stack's meta (a LeatherArmorMeta for leather armour); null for AIR. Changes
     * show only after setItemMeta.
     */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR)
            return null;
        return meta == null ? ItemMetas.create(type) : meta.clone();
    }

    /**
     * Stores a copy; null clears the meta.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    /**
     * Same material and meta, any amount.
     */
    public boolean isSimilar(ItemStack stack) {
        if (stack == null)
            return false;
        if (stack == this)
            return true;
        return type == stack.type && effectiveMeta().equals(stack.effectiveMeta());
    }

    private Object effectiveMeta() {
        if (meta != null)
            return meta;
        return type == Material.AIR ? "" : ItemMetas.create(type);
    }

    @Override
    public ItemStack clone() {
        return new ItemStack(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack))
            return false;
        ItemStack stack = (ItemStack) o;
        return amount == stack.amount && isSimilar(stack);
    }

    @Override
    public int hashCode() {
        // Bukkit also hashes the meta; here only type and amount count.
        return type.hashCode() * 31 + amount;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
    }
}
