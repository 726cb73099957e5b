/*
 * Toggles whether a player may fly: the sender with no argument, or a named online player with
 * fly_others. The current state is read from getAllowFlight. The toggle flips the allow flag and
 * active flying together, so turning it on also puts the player into flight. When someone else is
 * toggled, that player gets the personal message and the issuer gets a summary chosen from the
 * state after the toggle.
 */
package io.garrovex.bsb.content.commands.cheat;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "fly",
        description = "Toggles a player's fly mode",
        usage = "fly [player]",
        permission = "bsb3.fly",
        tabCompleter = PlayerFirstArgument.class
)
public class FlyCommand extends CommandExecutor {

    @Localization("yourself.enabled")
    public String enabledYourself = "%prefix%Set flight mode to &son&p.";
    @Localization("yourself.disabled")
    public String disabledYourself = "%prefix%Set flight mode to &soff&p.";
    @Localization("someone.enabled")
    public String enabledSomeone = "%prefix%Set flight mode to &son&p for &s%playerName%&p.";
    @Localization("someone.disabled")
    public String disabledSomeone = "%prefix%Set flight mode to &soff&p for &s%playerName%&p.";

    @Permission("fly_others")
    public String flyOthers = "bsb3.fly.others";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // /fly
        if (args.length == 0) {
            // A console sender with no argument gets true back and nothing changes.
            if (!sender.isPlayer())
                return true;
            fly(sender);
            return false;
        }
        // /fly <Player>
        if (args.length == 1) {
            // Without the permission this returns false silently.
            if (!sender.hasPermission(flyOthers))
                return false;
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // A self target goes through the single toggle, so only the personal message is sent.
            if (target.equals(sender)) {
                fly(sender);
                return false;
            }
            fly(target);
            // This is checked after fly(target) has flipped the flag, so true means flight was
            // just switched on.
            if (target.getPlayer().getAllowFlight())
                sender.sendMessage(getPlugin().getFilter().playerNames(enabledSomeone, target));
            else
                sender.sendMessage(getPlugin().getFilter().playerNames(disabledSomeone, target));
            return false;
        }
        return true;
    }

    private void fly(CommandSender sender) {
        Player p = sender.getPlayer();
        // Only the allow flag decides the branch: a player who may fly but is standing on the
        // ground still counts as enabled and gets switched off.
        if (p.getAllowFlight()) {
            p.setAllowFlight(false);
            p.setFlying(false);
            sender.sendMessage(disabledYourself);
        } else {
            // The allow flag is set before setFlying(true), because Bukkit rejects flying for a
            // player who is not allowed to fly.
            p.setAllowFlight(true);
            p.setFlying(true);
            sender.sendMessage(enabledYourself);
        }
    }
}
