package io.garrovex.bsb.core.command.tabCompleter;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Offers the names of online players for the first argument, matched case-insensitively on what
 * has been typed; later arguments get nothing.
 */
public class PlayerFirstArgument implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> names = new LinkedList<>();
        // A length of 1 means the first argument is being typed.
        if (args.length == 1) {
            for (Player player : Bukkit.getOnlinePlayers())
                if (player.getName().toLowerCase().startsWith(args[0].toLowerCase()))
                    names.add(player.getName());
        }
        // Returns an empty list, not null, so Bukkit's default completion is not used.
        return names;
    }
}
