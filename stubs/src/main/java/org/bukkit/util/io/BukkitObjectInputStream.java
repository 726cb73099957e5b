// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads what BukkitObjectOutputStream wrote.
 */
public class BukkitObjectInputStream extends ObjectInputStream {

    public BukkitObjectInputStream(InputStream in) throws IOException {
        // Unlike Bukkit, no ConfigurationSerializable resolving.
        super(in);
    }
}
