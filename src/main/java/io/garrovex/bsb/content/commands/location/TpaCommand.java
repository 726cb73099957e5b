/*
 * Records a teleport request from the issuing player to a named online player and notifies both;
 * TpaAcceptCommand or TpaDenyCommand resolves it later. The entry goes into TpaRequest.request
 * under the target, with hereRequest false, so acceptance brings the requester to the target.
 */
package io.garrovex.bsb.content.commands.location;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(
        name = "tpa",
        description = "Send a teleport request to a player",
        usage = "tpa <player>",
        permission = "none",
        onlyForPlayer = true,
        tabCompleter = PlayerFirstArgument.class
)
public class TpaCommand extends CommandExecutor {

    /**
     * Goes to the target, while the sender field below goes to the issuer.
     */
    @Localization
    public String receiver = "%prefix%&s%playerDisplayName%&p has sent a teleportation request to you. Accept with &s/tpaccept&p and deny with &s/tpadeny&p.";

    @Localization
    public String sender = "%prefix%You have sent a teleportation request to &s%playerDisplayName%&p.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        if (args.length == 1) {
            Player p = sender.getPlayer();

            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));

            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }

            // A request to oneself is rejected with the text from the plugin config rather than a
            // field of this class.
            if (target.equals(sender)) {
                sender.sendMessage(getPlugin().getConfig().langSelfTarget);
                return false;
            }


            // A sender keeps one request at a time: the one they sent before is withdrawn.
            TpaRequest.request.values().removeIf(request -> request.getPlayer().equals(p));
            // The map is keyed by target, so this replaces any request another player already had
            // pending for the same target. A target holds at most one request.
            TpaRequest.request.put(target.getPlayer(), new TpaRequest(p, false));

            // this.sender picks the message field, which the parameter named sender hides.
            sender.sendMessage(getPlugin().getFilter().playerNames(this.sender, target));
            target.sendMessage(getPlugin().getFilter().playerNames(receiver, p));

            return false;
        }


        return true;
    }
}
