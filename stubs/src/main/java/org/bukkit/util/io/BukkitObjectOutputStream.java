// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Java serialization, which ItemStack supports.
 */
public class BukkitObjectOutputStream extends ObjectOutputStream {

    public BukkitObjectOutputStream(OutputStream out) throws IOException {
        // Unlike Bukkit, no ConfigurationSerializable replacement.
        super(out);
    }
}
