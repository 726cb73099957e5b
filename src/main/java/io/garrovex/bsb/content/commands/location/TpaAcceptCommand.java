/*
 * Accepts the teleport request stored in TpaRequest.request under the accepting player, moves
 * whichever side the request names, and notifies both players. The request is removed before the
 * requester's presence is checked. A request from someone who has left is therefore used up, and
 * only the offline notice is shown.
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
        name = "tpaccept",
        description = "Accepts a player's teleportation request",
        usage = "tpaccept",
        permission = "none",
        onlyForPlayer = true
)
public class TpaAcceptCommand extends CommandExecutor {

    @Localization("yourself")
    public String acceptedYourself = "%prefix%Accepted &s%playerDisplayName%'s&p teleportation request.";

    @Localization("someone")
    public String acceptedSomeone = "%prefix%&s%playerDisplayName%&p has &saccepted&p your teleportation request.";

    @Localization("error.no_request")
    public String noRequest = "%error%There is &yno&x request to accept.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (args.length == 0) {

            Player p = sender.getPlayer();

            // Requests are keyed by the receiver, so only a request sent to this player is found
            // here.
            if (!TpaRequest.request.containsKey(p)) {
                sender.sendMessage(noRequest);
                return false;
            }

            TpaRequest r = TpaRequest.request.get(p);
            Player target = r.getPlayer();

            // Once past the existence check, the request is removed on every path, so accepting
            // twice gives noRequest the second time.
            TpaRequest.request.remove(p);

            if (Bukkit.getPlayer(target.getName()) == null) {
                sender.sendOfflinePlayer(target.getName());
                return false;
            }

            // A here request moves the accepting player to the requester. A plain request moves
            // the requester to the accepting player.
            if (r.isHereRequest())
                getPlugin().getTeleporter().teleport(p, target.getLocation(), "none");
            else
                getPlugin().getTeleporter().teleport(target, p.getLocation(), "none");

            sender.sendMessage(getPlugin().getFilter().playerNames(acceptedYourself, target));
            new CommandSender(getPlugin(), target).sendMessage(getPlugin().getFilter().playerNames(acceptedSomeone, p));

            return false;
        }

        return true;
    }
}
