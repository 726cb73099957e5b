package io.garrovex.bsb.utils.serialization.yaml;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;

/**
 * One YAML file on disk and its configuration. Failures to read or write are printed and leave
 * the configuration as it was, so callers need not handle IOExceptions.
 */
public class YamlFile {

    private final File folder;
    private final File file;
    private final SaveableYamlConfiguration configuration = new SaveableYamlConfiguration();

    public YamlFile(String folder, String name) {
        this.folder = new File(folder);
        this.file = new File(this.folder, name);
    }

    /**
     * Makes the folder and an empty file when they are missing, then reads the file.
     */
    public void load() {
        try {
            // The results of mkdirs and createNewFile are ignored; both return false when the
            // folder or file already exists.
            folder.mkdirs();
            file.createNewFile();
            // A newly created empty file loads as an empty configuration.
            configuration.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            // Writes whether or not anything changed. hasChanged tells the caller which case it
            // is.
            configuration.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public SaveableYamlConfiguration get() {
        return configuration;
    }

    /**
     * True once a value or comment was set since the last save.
     */
    public boolean hasChanged() {
        return configuration.hasChanged();
    }
}
