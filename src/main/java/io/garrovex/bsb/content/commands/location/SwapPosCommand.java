/*
 * Swaps the positions of two online players named in the command, which only players may run. Both
 * names are resolved through Bukkit into CommandSender wrappers. An offline name or identical
 * targets stop the command with a message. Otherwise each target is teleported to where the other
 * stood and told whom they swapped with, while the issuer receives the general confirmation.
 */
package io.garrovex.bsb.content.commands.location;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstAndSecondArgument;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.event.Listener;

@CommandSettings(
        name = "swappos",
        description = "Switch the location of 2 players",
        usage = "swappos <player> <player>",
        aliases = "swap",
        onlyForPlayer = true,
        tabCompleter = PlayerFirstAndSecondArgument.class,
        permission = "bsb3.swappos"
)
public class SwapPosCommand extends CommandExecutor implements Listener {

    @Localization
    public String swapped = "%prefix%Swapped &stwo players&p.";

    @Localization("swapped_with")
    public String swappedWith = "%prefix%&sSwapped&p the location with &s%playerName%&p.";

    @Localization("error.same_players")
    public String samePlayers = "%error%The two players cannot be the &ysame player&x.";


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (args.length == 2) {
            // Bukkit.getPlayer can give null for an unknown name, and the isOffline check on the
            // wrapper below is what handles that case.
            CommandSender target1 = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            CommandSender target2 = new CommandSender(getPlugin(), Bukkit.getPlayer(args[1]));

            if (target1.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }

            if (target2.isOffline()) {
                sender.sendOfflinePlayer(args[1]);
                return false;
            }

            // The comparison uses CommandSender.equals, so the same name typed twice is rejected
            // before any teleport.
            if(target1.equals(target2)) {

                sender.sendMessage(samePlayers);
                return false;
            }


            // Both locations are read before either teleport. Reading location1 afterwards would
            // return the spot target1 had just been moved to.
            Location location1 = target1.getPlayer().getLocation();
            Location location2 = target2.getPlayer().getLocation();

            target1.getPlayer().teleport(location2);
            target2.getPlayer().teleport(location1);

            // The issuer need not be one of the two targets. Each target sees the other's name,
            // while the issuer only gets the generic text.
            target1.sendFilteredPlayerNameMessage(swappedWith, target2);
            target2.sendFilteredPlayerNameMessage(swappedWith, target1);
            sender.sendMessage(swapped);


        } else
            return true;


        return false;
    }
}
