package io.garrovex.bsb.utils;

import io.garrovex.bsb.core.Core;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;

/**
 * Shows warnings on the console. Core builds it before its config is loaded, so the config is
 * read on each call.
 */
@RequiredArgsConstructor
public class InformationCollector {

    private final Core core;

    /**
     * Dropped while console.load.display.warnings is false.
     */
    public void warning(String message) {
        // §c sets red for the prefix.
        if (core.getConfig().consoleLoadDisplayWarnings)
            Bukkit.getConsoleSender().sendMessage(core.getFilter().colorCodes("§cBSB WARNING > " + message));
    }
}
