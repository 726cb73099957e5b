/*
 * Spawns a tree of a named type at the calling player's location through the world's generateTree
 * call, and reports success, failure or an unknown type with the localized messages below. Tab
 * completion offers every TreeType constant.
 */
package io.garrovex.bsb.content.commands.admin;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.TreeType;
import org.bukkit.command.Command;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

@CommandSettings(name = "tree",
        description = "Spawn a tree at your location",
        usage = "tree <treetype>",
        permission = "bsb3.tree",
        onlyForPlayer = true,
        tabCompleter = TreeCommand.class
)
public class TreeCommand extends CommandExecutor implements TabCompleter {


    /**
     * Only %tree% and %input% are filled in by this class; the other placeholders and the & codes
     * are left in the text as they are.
     */
    @Localization("placed_tree")
    public String builtTree = "%prefix%Placed a &s%tree%&p at your location.";

    @Localization("error.placement_failed")
    public String placementFailed = "%error%Unable to place &ya tree&x on your location.";

    @Localization("error.invalid_type")
    public String invalidTreeType = "%error%&y%input%&x is not a valid tree type.";


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only exactly one argument is handled; any other count returns true and places nothing.
        if (args.length == 1) {
            TreeType tree;
            try {
                // valueOf needs the exact constant name, so "BIRCH" works while "birch" throws
                // IllegalArgumentException and lands in the catch below.
                tree = TreeType.valueOf(args[0]);
            } catch (Exception e) {
                sender.sendMessage(invalidTreeType.replace("%input%", args[0]));
                return false;
            }
            Player p = sender.getPlayer();
            // generateTree returns false when the tree cannot be placed at that spot, which
            // selects the failure message over the success one.
            boolean success = p.getWorld().generateTree(p.getLocation(), tree);
            if (success)
                sender.sendMessage(builtTree.replaceAll("%tree%", tree.toString()));
            else
                sender.sendMessage(placementFailed);
            return false;
        }
        return true;



    }

    @Override
    public List<String> onTabComplete(org.bukkit.command.CommandSender commandSender, Command command, String s, String[] args) {
        // Every constant is listed whatever the player has typed, so the list is never narrowed by
        // a partial argument.
        List<String> treeTypes = new LinkedList<>();
        for (TreeType type : TreeType.values())
            treeTypes.add(type.toString());
        return treeTypes;
    }
}
