/*
 * Rejects the teleport request pending for the issuing player. The entry in TpaRequest.request
 * keyed by that player is removed and both sides are told, with no teleport. The flow mirrors
 * TpaAcceptCommand, including dropping the request before checking that its sender is still
 * online.
 */
package io.garrovex.bsb.content.commands.location;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(
        name = "tpadeny",
        description = "Deny a players teleportation request",
        usage = "tpadeny",
        permission = "none",
        onlyForPlayer = true
)
public class TpaDenyCommand extends CommandExecutor {

    @Localization("yourself")
    public String deniedYourself = "%prefix%Denied &s%playerDisplayName%'s&p teleportation request.";

    @Localization("someone")
    public String deniedSomeone = "%prefix%&s%playerDisplayName%&p has &sdenied&p your teleportation request.";

    @Localization("error.no_request")
    public String noRequest = "%error%There is &yno&x request to deny.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (args.length == 0) {
            Player p = sender.getPlayer();

            // Only a request addressed to this player counts; requests they sent themselves are
            // stored under the receiver.
            if (!TpaRequest.request.containsKey(p)) {
                sender.sendMessage(noRequest);
                return false;
            }

            TpaRequest r = TpaRequest.request.get(p);
            Player target = r.getPlayer();

            // The request is removed before the online check, so one from a player who has left is
            // cleared and only the offline notice is shown.
            TpaRequest.request.remove(p);

            if (Bukkit.getPlayer(target.getName()) == null) {
                sender.sendOfflinePlayer(target.getName());
                return false;
            }

            sender.sendMessage(getPlugin().getFilter().playerNames(deniedYourself, target));
            new CommandSender(getPlugin(), target).sendMessage(getPlugin().getFilter().playerNames(deniedSomeone, p));

            return false;
        }

        // Any argument count other than zero returns true without touching requests.
        return true;
    }
}
