/*
 * Looks up the plugin named "dynmap" on each call and returns it cast to DynmapAPI, or null when
 * none is loaded; a plugin of another type would throw ClassCastException.
 */
package io.garrovex.bsb.core;

import lombok.Data;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.dynmap.DynmapAPI;

@Data
@ToString
@RequiredArgsConstructor
public class DynmapManager {
    @NonNull
    private Core core;

    public DynmapAPI getDynmapApi() {
        Plugin dynmap = Bukkit.getPluginManager().getPlugin("dynmap");
        if (dynmap == null) {
            return null;
        }
        return (DynmapAPI) dynmap;
    }

}
