// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/**
 * Values under dotted paths ("a.b.c"); each map level is a section.
 */
public interface ConfigurationSection {

    /**
     * The keys in insertion order; deep adds every nested path ("a", "a.b", ...).
     */
    Set<String> getKeys(boolean deep);

    /**
     * The value (a section for a map level), else a default added to the root, else null.
     */
    Object get(String path);

    /**
     * Null removes the path. Sections along the path are made as needed.
     */
    void set(String path, Object value);

    /**
     * True when a value is set here (defaults do not count).
     */
    boolean isSet(String path);

    boolean isString(String path);

    String getString(String path);

    String getString(String path, String def);

    int getInt(String path);

    double getDouble(String path);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    ConfigurationSection getConfigurationSection(String path);

    /**
     * Lines written as "# line" above the key on save; null or empty removes them.
     */
    void setComments(String path, List<String> comments);
}
