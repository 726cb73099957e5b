package io.garrovex.bsb.utils.nms;

import org.bukkit.Bukkit;

interface Versionable {
    /**
     * The version text is read once, when the interface is first initialised, and each flag below
     * is a plain substring test on it.
     */
    String VERSION = Bukkit.getVersion();

    boolean EIGHT = VERSION.contains("1.8");
    boolean NINE = VERSION.contains("1.9");
    boolean TEN = VERSION.contains("1.10");
    boolean ELEVEN = VERSION.contains("1.11");
    boolean TWELVE = VERSION.contains("1.12");
}
