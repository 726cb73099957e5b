package io.garrovex.bsb.utils.update;

import lombok.Data;

/**
 * The answer of one version check. version is the latest version's name, null on FAIL_SPIGOT.
 */
@Data
public class VersionChecker {

    private final VersionCheckerResult result;
    private final String version;
}
