/*
 * Deletes one stored kit by name and tells the sender whether it was removed or did not exist. Tab
 * completion is borrowed from KitCommand, so existing kit names are offered.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.storage.objects.ChangeableKit;

import org.bukkit.command.Command;

@CommandSettings(
        name = "delkit",
        description = "Delete a kit",
        usage = "delkit <kit>",
        permission = "bsb3.delkit",
        tabCompleter = KitCommand.class
)
public class DelKitCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%&sDeleted&p the kit &s%kit%&p.";

    @Localization("error.not_found")
    public String notFound = "%error%Kit &y%kit%&x does not exist.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        // Only an exact single argument is handled; other counts fall through to return true.
        if (args.length == 1) {
            String kitName = args[0];
            // The kit object is looked up first and that object is passed to removeKit, so an
            // unknown name never reaches removal.
            ChangeableKit kit = getContainer().getKit(kitName);
            if (kit != null) {
                getContainer().removeKit(kit);
                sender.sendMessage(message.replace("%kit%", kitName));
            } else {
                sender.sendMessage(notFound.replace("%kit%", kitName));
            }
            return false;
        }

        // Reached for zero or two or more arguments, where nothing is deleted.
        return true;
    }
}
