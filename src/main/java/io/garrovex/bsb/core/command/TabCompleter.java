/*
 * Declares a callback returning completion suggestions for a command's arguments, possibly null.
 */
package io.garrovex.bsb.core.command;

import java.util.List;

import javax.annotation.Nullable;

import org.bukkit.command.Command;

public interface TabCompleter {

    @Nullable
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
