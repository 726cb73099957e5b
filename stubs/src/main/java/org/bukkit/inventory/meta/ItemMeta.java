// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {

    boolean hasDisplayName();

    /**
     * "" when the item has no name.
     */
    String getDisplayName();

    void setDisplayName(String name);

    /**
     * A copy of the lore lines, or null when there are none.
     */
    List<String> getLore();

    void setLore(List<String> lore);

    ItemMeta clone();
}
