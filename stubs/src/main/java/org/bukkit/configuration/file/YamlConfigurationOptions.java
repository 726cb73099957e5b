// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.configuration.file;

/**
 * copyDefaults: defaults missing from the values are written on save. header: "# " lines at the
 * top of the file.
 */
public class YamlConfigurationOptions {

    private boolean copyDefaults;
    private String header;

    YamlConfigurationOptions() {
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public String header() {
        return header;
    }

    public YamlConfigurationOptions header(String value) {
        header = value;
        return this;
    }
}
