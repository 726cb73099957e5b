package io.garrovex.bsb;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the plugin through its main class on the stand-in server in a fresh folder, and runs
 * lines of the console language against it.
 */
abstract class PluginTest {

    /**
     * A fresh folder per test, so files from one test never reach another.
     */
    @TempDir
    File folder;

    Console console;

    @BeforeEach
    void start() {
        console = new Console(folder);
    }

    @AfterEach
    void stop() {
        console.stop();
    }

    /**
     * Runs the lines in order and returns all they printed, a line each.
     */
    String run(String... lines) {
        StringBuilder printed = new StringBuilder();
        // One console line may print several lines, each collected in order.
        for (String line : lines)
            for (String out : console.run(line))
                printed.append(out).append('\n');
        return printed.toString();
    }

    /**
     * Stops the plugin (its final save) and starts it again in the same folder.
     */
    void restart(String... otherPlugins) {
        // Stop first, so the final save lands before the new start reads the folder.
        console.stop();
        console = new Console(folder, otherPlugins);
    }

    File file(String path) {
        return new File(folder, "plugins/bsb/" + path);
    }

    /**
     * Returns the text of a file under plugins/bsb/.
     */
    String read(String path) throws IOException {
        return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Writes the text to the file, making its folders.
     */
    void write(File file, String text) throws IOException {
        // Makes nested folders such as those of the update site.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Replaces text in a file under plugins/bsb/, failing when the text isn't there.
     */
    void edit(String path, String from, String to) throws IOException {
        String text = read(path);
        // Fails when the default text has changed, instead of silently replacing nothing.
        assertTrue(text.contains(from), text);
        write(file(path), text.replace(from, to));
    }
}
