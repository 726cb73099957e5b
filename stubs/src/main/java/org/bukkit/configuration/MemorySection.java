// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A section kept in memory: its keys in insertion order, map levels as child sections.
 */
public class MemorySection implements ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection root;
    private final String fullPath;

    /**
     * Makes a root section.
     */
    public MemorySection() {
        // Bukkit's root constructor throws IllegalStateException unless the object is a
        // Configuration; here any instance can be a root.
        this.root = this;
        this.fullPath = "";
    }

    protected MemorySection(MemorySection parent, String key) {
        this.root = parent.root;
        this.fullPath = parent.fullPath.isEmpty() ? key : parent.fullPath + "." + key;
    }

    protected String fullPathOf(String path) {
        return fullPath.isEmpty() ? path : fullPath + "." + path;
    }

    /**
     * The default for a full path; the root overrides this when it keeps defaults.
     */
    protected Object getDefault(String fullPath) {
        return null;
    }

    /**
     * Root-level comments keyed by full path; the root overrides this when it keeps comments.
     */
    protected void putComments(String fullPath, List<String> comments) {
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            // Bukkit also adds the defaults' keys when copyDefaults is on; here only stored keys
            // are listed.
            if (deep && entry.getValue() instanceof MemorySection) {
                for (String child : ((MemorySection) entry.getValue()).getKeys(true)) {
                    keys.add(entry.getKey() + "." + child);
                }
            }
        }
        return keys;
    }

    /**
     * The value stored at the path here, defaults aside.
     */
    protected Object getRaw(String path) {
        if (path.isEmpty())
            return this;
        MemorySection section = this;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = section.map.get(parts[i]);
            if (!(child instanceof MemorySection))
                return null;
            section = (MemorySection) child;
        }
        return section.map.get(parts[parts.length - 1]);
    }

    @Override
    public Object get(String path) {
        Object value = getRaw(path);
        return value != null ? value : root.getDefault(fullPathOf(path));
    }

    @Override
    public void set(String path, Object value) {
        setRaw(path, value);
    }

    /**
     * What set does, for callers inside the stand-in that must not go through an overridden set.
     */
    protected final void setRaw(String path, Object value) {
        MemorySection section = this;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = section.map.get(parts[i]);
            if (!(child instanceof MemorySection)) {
                if (value == null)
                    return;
                child = new MemorySection(section, parts[i]);
                section.map.put(parts[i], child);
            }
            section = (MemorySection) child;
        }
        String key = parts[parts.length - 1];
        if (value == null) {
            section.map.remove(key);
        } else {
            section.map.put(key, value);
        }
    }

    @Override
    public boolean isSet(String path) {
        // With copyDefaults on, Bukkit counts a default as set; this stub never does.
        return getRaw(path) != null;
    }

    @Override
    public boolean isString(String path) {
        return get(path) instanceof String;
    }

    @Override
    public String getString(String path) {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path);
        return value == null || value instanceof ConfigurationSection ? def : value.toString();
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        // When only a default holds a section, Bukkit creates an empty one at the path; this stub
        // hands back the default's section itself.
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    @Override
    public void setComments(String path, List<String> comments) {
        // Bukkit ties comments to a stored value, dropping them for unset paths and when the value
        // is removed; here they are kept by path regardless.
        root.putComments(fullPathOf(path), comments);
    }

    /**
     * Adds the loaded values; nested maps become child sections.
     */
    protected void putAll(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map) {
                MemorySection child = new MemorySection(this, key);
                child.putAll((Map<?, ?>) entry.getValue());
                map.put(key, child);
            } else {
                map.put(key, entry.getValue());
            }
        }
    }

    /**
     * The values with child sections turned into nested maps, for writing.
     */
    protected Map<String, Object> toPlainMap() {
        Map<String, Object> plain = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            plain.put(entry.getKey(), value instanceof MemorySection ? ((MemorySection) value).toPlainMap() : value);
        }
        return plain;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + fullPath + "']";
    }
}
