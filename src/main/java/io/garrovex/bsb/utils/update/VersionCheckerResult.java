package io.garrovex.bsb.utils.update;

public enum VersionCheckerResult {
    /**
     * Also for a latest name older than, or just different from, the plugin's.
     */
    UPDATE_AVAILABLE,
    NO_UPDATE,
    /**
     * Any failure while asking for the latest version: no answer, an unreadable answer or one
     * without a version name.
     */
    FAIL_SPIGOT
}
