package io.garrovex.bsb.utils.nms;

import org.bukkit.Bukkit;

interface Versionable {
    /**
     * The version text is read once, when the interface is first initialised, and each flag below
     * is a plain substring test on its "(MC: 1.x.y)" part, so "1.10" does not match "1.21.10".
     */
    String VERSION = Bukkit.getVersion();

    boolean EIGHT = VERSION.contains("MC: 1.8");
    boolean NINE = VERSION.contains("MC: 1.9");
    boolean TEN = VERSION.contains("MC: 1.10");
    boolean ELEVEN = VERSION.contains("MC: 1.11");
    boolean TWELVE = VERSION.contains("MC: 1.12");
}
