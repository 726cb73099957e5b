/*
 * Strikes lightning at the sender or at a named online player. With no argument, the sending
 * player is struck and told so. With one argument, the sender also needs the others permission and
 * the target must be online; naming oneself falls back to the self path. thorPlayer calls
 * strikeLightning at the player's current location, which is a real bolt that can deal damage
 * rather than a visual effect only.
 */
package io.garrovex.bsb.content.commands.fun;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

/**
 * Summon a LightningBolt at someone
 */
@CommandSettings(
        name = "thor",
        description = "Summon a LightningBolt at someone",
        usage = "thor [player]",
        permission = "bsb3.thorself",
        tabCompleter = PlayerFirstArgument.class
)
public class ThorCommand extends CommandExecutor {

    @Localization
    public String yourself = "%prefix%You were struck by &slightning&p.";

    @Localization
    public String someone = "%prefix%&s%playerName%&p was struck by &slightning&p.";

    @Permission("thor_others")
    public String thorOthers = "bsb3.thor.others";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) { // self
            if (!sender.isPlayer()) return true; // NO CONSOLE!
            thorPlayer(sender);
            sender.sendMessage(yourself); // message
            return false;
        } else if (args.length == 1) { // players
            // The others permission is checked before the name is resolved, so a sender without it
            // never sees an offline-player message.
            if (!sender.hasPermission(thorOthers)) return false; // no perm for others
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) { //isOffline
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // Targeting oneself by name gives the same result and message as using no argument.
            if (target.equals(sender)) { // same as sender
                thorPlayer(sender);
                sender.sendMessage(yourself); // message
                return false;
            }
            thorPlayer(target); // target
            // Only the sender is messaged here; the struck target gets no message from this
            // command.
            sender.sendFilteredPlayerNameMessage(someone, target); // filtered msg
        } else return true;

        return false;
    }

    private void thorPlayer(CommandSender sender) {
        Player player = sender.getPlayer();
        player.getWorld().strikeLightning(player.getLocation());
    }
}
