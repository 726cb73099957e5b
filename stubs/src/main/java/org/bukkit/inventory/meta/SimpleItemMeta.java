// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Java-serializable so stacks can go through an ObjectOutputStream; Bukkit's item meta is not
 * java.io.Serializable and is saved through ConfigurationSerializable instead.
 */
class SimpleItemMeta implements ItemMeta, Serializable {

    private static final long serialVersionUID = 1L;

    private String displayName;
    private ArrayList<String> lore;

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    @Override
    public SimpleItemMeta clone() {
        SimpleItemMeta copy = newInstance();
        copyInto(copy);
        return copy;
    }

    SimpleItemMeta newInstance() {
        return new SimpleItemMeta();
    }

    void copyInto(SimpleItemMeta copy) {
        copy.displayName = displayName;
        copy.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass())
            return false;
        SimpleItemMeta other = (SimpleItemMeta) o;
        return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore);
    }

    @Override
    public String toString() {
        return "name=" + displayName + ", lore=" + lore;
    }
}
