package io.garrovex.bsb.core.storage.objects;

import io.garrovex.bsb.utils.gui.ItemUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.inventory.ItemStack;

/**
 * A kit: its items, its armour, off hand and display item, the delay between two uses and the
 * permission needed to take it. Pieces are set from an ItemStack and read as a ChangeableItemStack,
 * null when there is none (an empty slot gives none).
 */
@Getter
public class ChangeableKit {

    /**
     * Has no setter, so players' recorded uses, which are keyed by this exact text, stay matched
     * to the kit.
     */
    private String name;

    /**
     * Holds only non-empty items, in the order addItem received them.
     */
    private List<ChangeableItemStack> items = new ArrayList<>();

    @Nullable
    private ChangeableItemStack helmet;
    @Nullable
    private ChangeableItemStack chestplate;
    @Nullable
    private ChangeableItemStack leggings;
    @Nullable
    private ChangeableItemStack boots;
    @Nullable
    private ChangeableItemStack offhand;
    @Nullable
    private ChangeableItemStack displayItem;

    /**
     * Milliseconds between two uses of the kit by the same player.
     */
    private long delay;

    /**
     * "none" lets everyone take the kit.
     */
    private String permission = "none";

    /**
     * Set on every change and cleared by Storage after a save. Transient, so Gson neither writes
     * nor reads it.
     */
    @Setter
    private transient boolean changed;

    public ChangeableKit(String name) {
        this.name = name;
    }

    /**
     * Empty slots (null or AIR) are skipped.
     */
    public void addItem(ItemStack itemStack) {
        // Returns before setChanged, so skipping an empty slot marks nothing.
        if (ItemUtil.isAir(itemStack))
            return;
        // An item that cannot be encoded throws here, before the list or the flag changes.
        items.add(new ChangeableItemStack(itemStack));
        setChanged(true);
    }

    public void setHelmet(ItemStack itemStack) {
        // An empty slot clears the piece and still marks the kit changed. The same holds for every
        // piece setter below.
        this.helmet = toChangeableItemStack(itemStack);
        setChanged(true);
    }

    public void setChestplate(ItemStack itemStack) {
        this.chestplate = toChangeableItemStack(itemStack);
        setChanged(true);
    }

    public void setLeggings(ItemStack itemStack) {
        this.leggings = toChangeableItemStack(itemStack);
        setChanged(true);
    }

    public void setBoots(ItemStack itemStack) {
        this.boots = toChangeableItemStack(itemStack);
        setChanged(true);
    }

    public void setOffhand(ItemStack itemStack) {
        this.offhand = toChangeableItemStack(itemStack);
        setChanged(true);
    }

    public void setDisplayItem(ItemStack itemStack) {
        this.displayItem = toChangeableItemStack(itemStack);
        setChanged(true);
    }

    public void setDelay(long delay) {
        this.delay = delay;
        setChanged(true);
    }

    public void setPermission(String permission) {
        this.permission = permission;
        setChanged(true);
    }

    // An empty slot (null or AIR) is stored as no item.
    @Nullable
    private static ChangeableItemStack toChangeableItemStack(ItemStack itemStack) {
        return ItemUtil.isAir(itemStack) ? null : new ChangeableItemStack(itemStack);
    }
}
