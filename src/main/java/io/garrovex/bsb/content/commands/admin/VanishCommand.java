/*
 * Toggles a vanished flag kept in each player's stored data, and hides or shows that player from
 * every online player to match the flag. With no argument the sender toggles themself; with one
 * argument they can toggle a named online player if they hold the vanish_others permission. The
 * toggled player gets the personal message, and the issuer gets a status line built from the new
 * flag. Hiding is applied per viewer, so the join listener reapplies every online player's state
 * to cover players who were not there when someone vanished.
 */
package io.garrovex.bsb.content.commands.admin;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;
import io.garrovex.bsb.core.storage.objects.ChangeablePlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

@CommandSettings(name = "vanish",
        description = "Toggles someone's vanish mode",
        usage = "vanish [player]",
        permission = "bsb3.vanish",
        tabCompleter = PlayerFirstArgument.class,
        aliases = {"v"})
public class VanishCommand extends CommandExecutor implements Listener {

    @Localization("yourself.enabled")
    public String yourselfEnabled = "%prefix%You are now &svanished&p.";
    @Localization("yourself.disabled")
    public String yourselfDisabled = "%prefix%You are &sno longer&p vanished";
    @Localization("someone.enabled")
    public String enabledSomeone = "%prefix%%playerName% is now &svanished&p.";
    @Localization("someone.disabled")
    public String disabledSomeone = "%prefix%%playerName% is &sno longer&p vanished.";

    @Permission("vanish_others")
    public String vanishOthers = "bsb3.vanish.others";

    // Asks each online player, p included, to stop seeing p; show below is the exact mirror.
    private static void hide(Player p) {
        for (Player all : Bukkit.getOnlinePlayers()) {
            all.hidePlayer(p);
        }
    }

    private static void show(Player p) {
        for (Player all : Bukkit.getOnlinePlayers()) {
            all.showPlayer(p);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // /vanish
        if (args.length == 0) {
            // A console sender with no argument gets true back and nothing is toggled.
            if (!sender.isPlayer())
                return true;
            vanish(sender);
            return false;
        }
        // /vanish <Player>
        if (args.length == 1) {
            // A sender without the others permission gets false back and no message.
            if (!sender.hasPermission(vanishOthers))
                return false;
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // Naming yourself takes the plain toggle, so you get only the personal message and no
            // second line about yourself.
            if (target.equals(sender)) {
                vanish(sender);
                return false;
            }
            vanish(target);
            // The flag is read after the toggle, so the issuer is told the state the target is now
            // in.
            if (getPlayer(target).isVanished())
                sender.sendMessage(getPlugin().getFilter().playerNames(enabledSomeone, target));
            else
                sender.sendMessage(getPlugin().getFilter().playerNames(disabledSomeone, target));
            return false;
        }
        return true;
    }

    // The stored flag is flipped together with the visibility, which keeps onJoin's later
    // re-application in step with what players currently see.
    private void vanish(CommandSender sender) {
        ChangeablePlayer data = getPlayer(sender);
        if (data.isVanished()) {
            data.setVanished(false);
            show(sender.getPlayer());
            sender.sendMessage(yourselfDisabled);
        } else {
            data.setVanished(true);
            hide(sender.getPlayer());
            sender.sendMessage(yourselfEnabled);
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Every online player's state is reapplied, not only the joining player's, so the newcomer
        // as a viewer also stops seeing players who vanished before.
        for (Player all : Bukkit.getOnlinePlayers()) {
            if (getPlayer(all).isVanished())
                hide(all);
            else
                show(all);
        }
    }
}
