// Stand-in Minecraft server for running the plugin here (not a real server): the command map.
package standin;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

/**
 * Commands by lower-case label: name, aliases and fallbackPrefix:name. A label already taken keeps
 * its first command.
 */
public class StandinCommandMap implements CommandMap {

    private final Map<String, Command> commands = new LinkedHashMap<>();

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        String name = command.getName().toLowerCase();
        commands.putIfAbsent(fallbackPrefix.toLowerCase() + ":" + name, command);
        for (String alias : command.getAliases())
            commands.putIfAbsent(alias.toLowerCase(), command);
        return commands.putIfAbsent(name, command) == null;
    }

    @Override
    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = getCommand(words[0]);
        if (command == null)
            return false;
        // Exceptions pass through unwrapped; Bukkit's SimpleCommandMap wraps them in
        // CommandException.
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
