// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.block;

import org.bukkit.Location;

public interface Block {

    int getX();

    int getY();

    int getZ();

    Location getLocation();
}
