/*
 * Opens an ender chest inventory for the calling player: their own with no argument, or an online
 * player's named in one argument when the sender holds the others permission. The target is
 * wrapped in a CommandSender so the offline check, the self check and the message filtering all
 * use the same wrapper.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(
        name = "enderchest",
        description = "Open the enderchest from a player",
        usage = "enderchest [player]",
        permission = "none",
        tabCompleter = PlayerFirstArgument.class,
        aliases = "ec",
        onlyForPlayer = true
)
public class EnderchestCommand extends CommandExecutor {

    @Localization("yourself")
    public String enderchestYourself = "%prefix%Opened &syour&p enderchest.";
    @Localization("someone")
    public String enderchestSomeone = "%prefix%Opened &s%playerName%'s&p enderchest.";

    @Permission("enderchest_others")
    public String enderchestOthers = "bsb3.enderchest.others";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // No argument views the sender's own chest and needs no extra permission.
        if (args.length == 0) {
            enderchest(sender, sender);
        } else if (args.length > 1) {
            return true;
        } else if (sender.hasPermission(enderchestOthers)) {
            // Bukkit.getPlayer gives null when no online player matches, which the wrapper's
            // isOffline check is relied on to catch.
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            } else if (target.equals(sender)) {
                enderchest(sender, sender);
                return false;
            } else {
                enderchest(sender, target);
            }
        }

        return false;
    }

    /**
     * The sender always views from's chest; the open inventory is closed first so the ender chest
     * replaces it.
     */
    private void enderchest(CommandSender sender, CommandSender from) {
        final Player p = sender.getPlayer();
        p.closeInventory();
        p.openInventory(from.getPlayer().getEnderChest());
        // Comparing names picks the message, so the filtered message with %playerName% is used
        // only when the owner is someone else.
        if (sender.getPlayer().getName().equals(from.getPlayer().getName())) {
            sender.sendMessage(enderchestYourself);
        } else {
            sender.sendFilteredPlayerNameMessage(enderchestSomeone, from);
        }
    }
}
