/*
 * Records a reversed teleport request, asking the named online player to come to the issuer. It
 * stores the same kind of entry as TpaCommand, keyed by the target, but with hereRequest true.
 * TpaAcceptCommand then moves the target to the requester instead of the other way round.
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
        name = "tpahere",
        description = "Send a reversed teleport request to a player",
        usage = "tpahere <player>",
        permission = "none",
        onlyForPlayer = true,
        tabCompleter = PlayerFirstArgument.class
)
public class TpaHereCommand extends CommandExecutor {

    @Localization
    public String receiver = "%prefix%&s%playerDisplayName%&p has send a teleportation request, &sthat you teleport to them&p. Accept with &s/tpaccept&p and deny with &s/tpadeny&p.";

    @Localization
    public String send = "%prefix%You have sent a teleportation request to &s%playerDisplayName%&p.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (args.length == 1) {
            Player p = sender.getPlayer();

            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));

            // Offline or unknown names stop here, before any request is stored.
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }

            if (target.equals(sender)) {
                sender.sendMessage(getPlugin().getConfig().langSelfTarget);
                return false;
            }


            // A sender keeps one request at a time: the one they sent before is withdrawn.
            TpaRequest.request.values().removeIf(request -> request.getPlayer().equals(p));
            // Replaces any request already waiting for this target, plain or here, so a target
            // holds one request at a time.
            TpaRequest.request.put(target.getPlayer(), new TpaRequest(p, true));

            // Each player gets their text with the other player's name filled in by the plugin
            // filter.
            sender.sendMessage(getPlugin().getFilter().playerNames(this.send, target));
            target.sendMessage(getPlugin().getFilter().playerNames(receiver, p));

            return false;

        }

        return true;
    }
}
