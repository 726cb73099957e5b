package io.garrovex.bsb.core.storage;

import com.google.gson.JsonParseException;

import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.utils.exception.BestServerBasicsException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

/**
 * Keeps the container in storage.json in the plugin's data folder, written with Core's Gson.
 * Core constructs it before its plugin is set, so the file is resolved only in load and save.
 */
@RequiredArgsConstructor
public class Storage {

    /**
     * Lives in Core's config folder, beside the YAML files.
     */
    private static final String FILE_NAME = "storage.json";

    @NonNull
    private final Core core;

    @Getter
    private Container container = new Container();

    /**
     * A missing or empty file gives an empty container. Needs Core's folders.
     */
    public void load() throws BestServerBasicsException {
        File file = getFile();
        // On a first start there is no file yet, and the container starts empty. save creates the
        // file.
        if (!file.exists()) {
            container = new Container();
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Container loaded = core.getGson().fromJson(reader, Container.class);
            // Gson returns null for an empty file, hence the fallback.
            container = loaded == null ? new Container() : loaded;
        } catch (IOException | JsonParseException e) {
            // The container is left as it was when reading fails.
            throw new BestServerBasicsException("Could not read " + file.getPath(), e);
        }
    }

    /**
     * Writes the whole container, then clears every changed flag.
     */
    public void save() throws BestServerBasicsException {
        File file = getFile();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            core.getGson().toJson(container, writer);
        } catch (IOException | JsonParseException e) {
            throw new BestServerBasicsException("Could not write " + file.getPath(), e);
        }
        // Reached only after a successful write, so a failed save keeps the flags and the next
        // check still sees the changes.
        container.clearChanged();
    }

    public boolean hasChanged() {
        return container.hasChanged();
    }

    private File getFile() {
        return new File(core.getFolders().getConfig(), FILE_NAME);
    }
}
