// Stand-in Minecraft server for running the plugin here (not a real server): the console as a command sender.
package standin;

import org.bukkit.command.ConsoleCommandSender;

/**
 * Has every permission; what it is sent is printed as "[console] ...".
 */
public class StandinConsoleSender implements ConsoleCommandSender {

    private final Output output;

    public StandinConsoleSender(Output output) {
        this.output = output;
    }

    @Override
    public void sendMessage(String message) {
        output.print("[console] ", message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Bukkit's console lacks nodes defaulting to false.
        return true;
    }
}
