// Stand-in Minecraft server for running the plugin here (not a real server): where everything printed goes.
package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints lines to System.out with colour codes (§ and the next character) removed, and keeps them
 * until taken, so the console can return what one line of input printed.
 */
public class Output {

    private final List<String> lines = new ArrayList<>();

    /**
     * Each line of a multi-line text gets the prefix, e.g. "[Steve] ".
     */
    public synchronized void print(String prefix, String text) {
        for (String line : String.valueOf(text).split("\n", -1)) {
            String stripped = (prefix + line).replaceAll("§.", "");
            lines.add(stripped);
            System.out.println(stripped);
        }
    }

    public void print(String text) {
        print("", text);
    }

    /**
     * The lines printed since the last call.
     */
    public synchronized List<String> take() {
        List<String> taken = new ArrayList<>(lines);
        lines.clear();
        return taken;
    }
}
