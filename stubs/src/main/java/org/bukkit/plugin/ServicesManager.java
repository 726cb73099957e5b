// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.plugin;

public interface ServicesManager {

    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    /**
     * The provider of the highest priority for that service (the first registered among equals),
     * or null.
     */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
