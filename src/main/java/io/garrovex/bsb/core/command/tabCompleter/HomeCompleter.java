/*
 * Suggests home names for a command's first argument by keeping the sending player's stored homes
 * whose name starts with the typed text. setCore must be called before any completion runs,
 * because onTabComplete reads storage through core.
 */
package io.garrovex.bsb.core.command.tabCompleter;

import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.core.storage.objects.ChangeableNamedLocation;
import io.garrovex.bsb.core.storage.objects.ChangeablePlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class HomeCompleter implements TabCompleter {
    Core core;

    @Override
    public List<String> onTabComplete(CommandSender s, Command cmd, String label, String[] args) {
        List<String> homes = new ArrayList<>();
        io.garrovex.bsb.core.command.CommandSender sender = new io.garrovex.bsb.core.command.CommandSender(core, s);
        // Only the first argument is completed, and only for players; any other case returns the
        // empty list. The prefix test is case-sensitive, and an empty argument matches every home.
        if (args.length == 1 && sender.isPlayer()) {
            ChangeablePlayer data = core.getStorage().getContainer().getPlayer(sender);
            for (ChangeableNamedLocation home : data.getHomes())
                if (home.getName().startsWith(args[0]))
                    homes.add(home.getName());
        }
        return homes;
    }

    public void setCore(Core core) {
        this.core = core;
    }
}
