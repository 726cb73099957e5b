// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.configuration;

/**
 * The text is not valid YAML, or its top is not a map.
 */
public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
