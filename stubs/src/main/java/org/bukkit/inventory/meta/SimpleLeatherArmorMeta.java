// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Color;

class SimpleLeatherArmorMeta extends SimpleItemMeta implements LeatherArmorMeta {

    private static final long serialVersionUID = 1L;
    static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA06540);

    private Color color = DEFAULT_LEATHER_COLOR;

    @Override
    public Color getColor() {
        return color;
    }

    /**
     * Null goes back to the default colour.
     */
    @Override
    public void setColor(Color color) {
        this.color = color == null ? DEFAULT_LEATHER_COLOR : color;
    }

    @Override
    public SimpleLeatherArmorMeta clone() {
        return (SimpleLeatherArmorMeta) super.clone();
    }

    @Override
    SimpleItemMeta newInstance() {
        return new SimpleLeatherArmorMeta();
    }

    @Override
    void copyInto(SimpleItemMeta copy) {
        super.copyInto(copy);
        ((SimpleLeatherArmorMeta) copy).color = color;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(color, ((SimpleLeatherArmorMeta) o).color);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + color.hashCode();
    }

    @Override
    public String toString() {
        return super.toString() + ", color=" + color;
    }
}
