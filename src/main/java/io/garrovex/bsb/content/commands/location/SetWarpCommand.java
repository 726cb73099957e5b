/*
 * Handles the setwarp command and its tab completion for players. With one argument, it creates a
 * warp at the player's position or moves an existing warp there. With two arguments, the second
 * being "item", it attaches the held item to an existing warp. Warps are read and stored through
 * the shared container from getContainer(), so changes made here are what warp lookups elsewhere
 * see. Each reply comes from a localized field, with %warp% replaced by the typed name.
 */
package io.garrovex.bsb.content.commands.location;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.storage.objects.ChangeableDisplayLocation;
import io.garrovex.bsb.core.storage.objects.ChangeableItemStack;
import io.garrovex.bsb.core.storage.objects.ChangeableNamedLocation;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.TabCompleter;
import org.bukkit.inventory.ItemStack;

@CommandSettings(name = "setwarp", description = "Set a warp location", usage = "setwarp <warp> [item]", onlyForPlayer = true, permission = "bsb3.setwarp", tabCompleter = SetWarpCommand.class)
public class SetWarpCommand extends CommandExecutor implements TabCompleter {

    @Localization("set.warp")
    public String setWarp = "%prefix%Warp &s%warp%&p has been &sset&p.";

    @Localization("set.item")
    public String setItem = "%prefix%&sItem&p for warp &s%warp%&p has been &sset&p.";

    @Localization
    public String overridden = "%prefix%Warp &s%warp%&p has been &soverridden&p.";

    @Localization("error.not_found")
    public String notExist = "%error%Could not find the warp &y%warp%&x.";

    @Localization("error.no_item")
    public String noItem = "%error%You need to hold &yan item&x in your hand.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        // A new warp is a ChangeableDisplayLocation named by the typed argument. An existing warp
        // keeps its object and only its location is replaced, which is why the reply switches to
        // the overridden text.
        if (args.length == 1) {
            String name = args[0];
            ChangeableNamedLocation warp = getContainer().getWarp(name);

            if (warp == null) {
                getContainer().addWarp(new ChangeableDisplayLocation(sender.getPlayer().getLocation(), args[0]));
                sender.sendMessage(setWarp.replace("%warp%", name));
            } else {
                warp.setLocation(sender.getPlayer().getLocation());
                sender.sendMessage(overridden.replace("%warp%", name));
            }

            return false;
        } else if (args.length == 2) {
            // The second word is matched in any case, so "ITEM" passes. Any other word, such as
            // "icon", returns true without a message, the same result as a wrong argument count.
            if (!args[1].equalsIgnoreCase("item")) return true;

            String name = args[0];
            ChangeableDisplayLocation warp = getContainer().getWarp(name);

            // The item form never creates a warp, so the name must already exist.
            if (warp == null) {
                sender.sendMessage(notExist.replace("%warp%", name));
                return false;
            }

            ItemStack itemStack = sender.getPlayer().getItemInHand();
            // An empty hand reports as AIR, so only a real item is wrapped and stored on the warp.
            if (itemStack.getType() == Material.AIR) {
                sender.sendMessage(noItem);
                return false;
            }
            warp.setChangeableItemStack(new ChangeableItemStack(itemStack));
            sender.sendMessage(setItem.replace("%warp%", name));
            return false;
        } else {
            return true;
        }


    }


    @Override
    public List<String> onTabComplete(org.bukkit.command.CommandSender commandSender, Command command, String label, String[] args) {

        LinkedList<String> suggestions = new LinkedList<>();
        // For the first argument, this offers warp names whose lowercase form starts with the
        // lowercase typed text: typing "Sp" offers both "spawnhub" and "SPIRE". The second
        // argument always offers "item", and any later argument gets an empty list.
        if (args.length == 1) {
            return getContainer()
                    .getWarps()
                    .stream()
                    .map(ChangeableNamedLocation::getName)
                    .filter(w -> w.toLowerCase().startsWith(args[0].toLowerCase()))
                    .collect(Collectors.toList());
        } else if (args.length == 2)
            suggestions.add("item");


        return suggestions;
    }
}
