/*
 * A YamlConfiguration that tracks unsaved edits. set and setCommentsSaveable raise a changed flag,
 * and both save overloads and saveToString clear it, so callers can skip writing an unchanged
 * file.
 */
package io.garrovex.bsb.utils.serialization.yaml;

import java.io.File;
import java.io.IOException;
import java.util.List;

import lombok.NonNull;

import org.bukkit.configuration.file.YamlConfiguration;

public class SaveableYamlConfiguration extends YamlConfiguration {

    private boolean changed;

    @Override
    public void set(@NonNull final String path, final Object value) {
        super.set(path, value);
        changed = true;
    }

    @Override
    public void setComments(final String path, final List<String> comments) {
        // NoSuchMethodError is swallowed, so comments are dropped on server APIs without
        // setComments. This override alone never marks the file changed.
        try {
            super.setComments(path, comments);
        } catch (NoSuchMethodError ignored) {
            // ignored
        }
    }

    public void setCommentsSaveable(@NonNull final String path, final List<String> comments) {
        setComments(path, comments);
        changed = true;
    }

    @Override
    public void save(@NonNull final File file) throws IOException {

        super.save(file);
        changed = false;
    }

    @Override
    @NonNull
    public String saveToString() {
        // The flag is cleared before serialising, so it reads false once the text is produced.
        changed = false;
        return super.saveToString();
    }

    @Override
    public void save(@NonNull final String file) throws IOException {

        super.save(file);
        changed = false;
    }

    public boolean hasChanged() {
        return changed;
    }

}
