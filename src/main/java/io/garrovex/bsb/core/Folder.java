package io.garrovex.bsb.core;

import java.io.File;

import lombok.Getter;

/**
 * The plugin's folders: the config folder is the plugin's data folder, and the commands' category
 * files live in its commands folder. Both are made on construction.
 */
@Getter
public class Folder {

    private final File config;
    private final File commands;

    public Folder(Core core) {
        config = core.getPlugin().getDataFolder();
        commands = new File(config, "commands");
        // mkdirs also makes missing parents and does nothing when the folder already exists.
        config.mkdirs();
        commands.mkdirs();
    }
}
