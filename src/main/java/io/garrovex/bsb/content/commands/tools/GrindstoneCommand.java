/*
 * Handles the grindstone command for the sender, or with one argument for an online player named
 * by a sender holding the others permission. Each path calls the private helper, which closes the
 * chosen player's open inventory and sends that player the yourself message. For another player
 * the sender also gets the someone message with the player's name filled in.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.annotations.WorkInProgress;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@WorkInProgress
@CommandSettings(
        name = "grindstone",
        description = "Open a grindstone for a player",
        usage = "grindstone [player]",
        permission = "none",
        tabCompleter = PlayerFirstArgument.class,
        aliases = {"gs", "grind"}
)
public class GrindstoneCommand extends CommandExecutor {

    @Localization
    public String yourself = "%prefix%Opened a &sgrindstone&p.";
    @Localization
    public String someone = "%prefix%Opened a &sgrindstone&p for &s%playerName%&p.";

    @Permission("workbench_others")
    public String grindstoneOthers = "bsb3.grindstone.others";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length == 0) {
            // The console has no inventory of its own, so a bare command from a non-player returns
            // true.
            if (!sender.isPlayer()) {
                return true;
            }
            grindstone(sender);
        } else if (args.length == 1) {
            // Without the permission a named target is ignored and the method returns false.
            if (sender.hasPermission(grindstoneOthers)) {
                // A name with no online match gives a null player, which the isOffline check
                // handles.
                CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
                if (target.isOffline()) {
                    sender.sendOfflinePlayer(args[0]);
                    return false;
                } else if (target.equals(sender)) {
                    grindstone(sender);
                    return false;
                } else {
                    grindstone(target);
                    // The target gets the yourself message inside the helper, and the sender gets
                    // this filtered message naming the target.
                    sender.sendMessage(getPlugin().getFilter().playerNames(someone, target));
                }
            }
        } else {
            // Two or more arguments return true with no action.
            return true;
        }

        return false;
    }

    private void grindstone(CommandSender sender) {
        final Player p = sender.getPlayer();
        p.closeInventory();
        sender.sendMessage(yourself);
    }
}
