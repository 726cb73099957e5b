/*
 * Teleports every other online player to one player: with no argument to the issuer, with one
 * argument to the named player. Each moved player gets wasTeleported with the destination's name,
 * and the issuer gets a summary. The one-argument form also runs from the console, while players
 * need the tpall_others permission for it.
 */
package io.garrovex.bsb.content.commands.location;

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
        name = "tpall",
        description = "Teleports all players to a specific player",
        usage = "tpall [player]",
        permission = "bsb3.tpall",
        tabCompleter = PlayerFirstArgument.class
)
public class TpAllCommand extends CommandExecutor {


    @Localization("was_teleported")
    public String wasTeleported = "%prefix%You were &steleported&p to &s%playerName%&p.";

    @Localization("yourself")
    public String allTeleportYourself = "%prefix%&sAll&p players were teleported to &syou&p.";

    @Localization("someone")
    public String allTeleportSomeone = "%prefix%&sAll&p players were teleported to &s%playerName%&p.";

    /**
     * This node is checked only for players using the one-argument form.
     */
    @Permission("tpall_others")
    public String tpAllOthers = "bsb3.tpall.others";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {


        if (args.length == 0) {
            // With no argument the destination is the issuer, so the console gets true and nobody
            // is moved.
            if (!sender.isPlayer())
                return true;
            //Self Target

            Player p = sender.getPlayer();
            //Teleports all Players to the Senders Location
            for (Player all : Bukkit.getOnlinePlayers()) {
                // Skips the issuer so they are not teleported onto themselves.
                if (all == p)
                    continue;
                all.teleport(p.getLocation());
                //Sends a "you were teleported to USERNAME" message to the Player, who
                // received the teleport
                new CommandSender(getPlugin(), all).sendMessage(getPlugin().getFilter().playerNames(wasTeleported, sender));

            }
            sender.sendMessage(allTeleportYourself);

            return false;
        } else if (args.length == 1) {

            // Players lacking the permission get false with no message, and console senders skip
            // this check.
            if (sender.isPlayer() && !sender.hasPermission(tpAllOthers))
                return false;


            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));

            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            //Someone else
            for (Player all : Bukkit.getOnlinePlayers()) {
                // Only the target is skipped, compared by UUID. A player issuer who is not the
                // target is therefore moved as well.
                if (target.getPlayer().getUniqueId().equals(all.getUniqueId()))
                    continue;
                // The target's location is read again for each moved player.
                all.teleport(target.getPlayer().getLocation());

                new CommandSender(getPlugin(), all).sendMessage(getPlugin().getFilter().playerNames(wasTeleported, target));

            }

            sender.sendMessage(getPlugin().getFilter().playerNames(allTeleportSomeone, target));
            return false;
        }


        return true;
    }
}
