package io.garrovex.bsb.utils.nms;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Material;

/**
 * Materials the plugin names. These two have the same name in every server version, so they need
 * none of Versionable's version checks.
 */
@Getter
@RequiredArgsConstructor
public enum UMaterial {
    /**
     * Add only materials whose name is the same on every server version.
     */
    ENDER_PEARL(Material.ENDER_PEARL),
    IRON_SWORD(Material.IRON_SWORD);

    private final Material material;
}
