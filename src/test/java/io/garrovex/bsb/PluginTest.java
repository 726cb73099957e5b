package io.garrovex.bsb;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the plugin through its main class on the stand-in server in a fresh folder, and runs
 * lines of the console language against it.
 */
abstract class PluginTest {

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
        for (String line : lines)
            for (String out : console.run(line))
                printed.append(out).append('\n');
        return printed.toString();
    }

    /**
     * Stops the plugin (its final save) and starts it again in the same folder.
     */
    void restart(String... otherPlugins) {
        console.stop();
        console = new Console(folder, otherPlugins);
    }

    File file(String path) {
        return new File(folder, "plugins/bsb/" + path);
    }
}
