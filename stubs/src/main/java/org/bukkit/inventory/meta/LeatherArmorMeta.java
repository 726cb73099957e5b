// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {

    /**
     * #A06540 until dyed.
     */
    Color getColor();

    void setColor(Color color);

    @Override
    LeatherArmorMeta clone();
}
