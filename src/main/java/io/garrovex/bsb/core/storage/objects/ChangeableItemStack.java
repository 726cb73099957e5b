package io.garrovex.bsb.core.storage.objects;

import io.garrovex.bsb.utils.serialization.Encoder;

import java.io.IOException;
import java.io.Serializable;

import javax.annotation.Nullable;

import org.bukkit.inventory.ItemStack;

/**
 * An item kept as Encoder's Base64 text, so Gson stores it as a plain string. It never changes
 * after its creation; kits and warps replace it as a whole.
 */
public class ChangeableItemStack implements Serializable {

    /**
     * The only field Gson writes. The item is decoded from it on each read.
     */
    private String base64;

    /**
     * @throws IllegalArgumentException when the item cannot be encoded
     */
    public ChangeableItemStack(ItemStack itemStack) {
        try {
            this.base64 = Encoder.toString(itemStack);
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not encode the item " + itemStack, e);
        }
    }

    /**
     * Decodes a new copy on every call, so each caller gets an item of its own.
     *
     * @return the item, or null when the text cannot be read back
     */
    @Nullable
    public ItemStack getItemStack() {
        try {
            return (ItemStack) Encoder.fromString(base64);
        } catch (Exception e) {
            return null;
        }
    }
}
