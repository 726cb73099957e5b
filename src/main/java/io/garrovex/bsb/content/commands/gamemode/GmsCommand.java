/*
 * Puts the sender, or a named online player, into survival mode. With no argument, a player sender
 * is switched. With one argument, the sender also needs the others permission and the target must
 * be online; naming oneself takes the self path. gamemode() both sets the mode and sends the
 * yourself message to the player it changed. So when someone else is targeted, that player is told
 * their mode changed, while the sender gets the someone message.
 */
package io.garrovex.bsb.content.commands.gamemode;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;

/**
 * Change to player's gamemode to survival  mode
 */

@CommandSettings(
        name = "gms",
        description = "Change to player's gamemode to survival  mode",
        usage = "gms [player]",
        permission = "bsb3.gms",
        tabCompleter = PlayerFirstArgument.class
)
public class GmsCommand extends CommandExecutor {

    @Localization
    public String yourself = "%prefix%Set &sgamemode&p to &ssurvival&p.";
    @Localization
    public String someone = "%prefix%Set &sgamemode&p to &ssurvival&p for &s%playerName%&p.";

    @Permission("gms_others")
    public String setGamemodeOthers = "bsb3.gms.others";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) { // self
            // A console sender has no game mode to change, so the no-argument form only works for
            // players.
            if (!sender.isPlayer()) return true;
            gamemode(sender);
            return false;
        } else if (args.length == 1) {
            // Without the others permission the command stops here, before the name is looked up.
            if (!sender.hasPermission(setGamemodeOthers)) return false;
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            if (target.equals(sender)) {
                gamemode(sender);
                return false;
            }
            gamemode(target);
            // The target was already told by gamemode(); this message goes to the sender only.
            sender.sendFilteredPlayerNameMessage(someone, target);
        } else return false;
        return false;
    }

    private void gamemode(CommandSender sender) {
        sender.getPlayer().setGameMode(GameMode.SURVIVAL);
        sender.sendMessage(yourself);
    }
}
