// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.command;

public interface CommandMap {

    /**
     * Adds the command under its name and aliases (and fallbackPrefix:name). False when the name
     * was already taken.
     */
    boolean register(String fallbackPrefix, Command command);

    /**
     * The command with that name or alias, or null.
     */
    Command getCommand(String name);

    /**
     * Runs "label args..." (no slash). False when no command has that label.
     */
    boolean dispatch(CommandSender sender, String commandLine);
}
