/*
 * Keeps a godmode flag in each player's stored data, and as a listener cancels every damage event
 * aimed at a player whose flag is set. The command and onDamage share the flag through getPlayer,
 * so a toggle takes effect from the next damage event. With one argument the sender needs the
 * permission string held in permission_godOthers. A self target takes the plain toggle. Any other
 * target gets the personal message, while the issuer gets a line picked from the flag after the
 * toggle.
 */
package io.garrovex.bsb.content.commands.cheat;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;
import io.garrovex.bsb.core.storage.objects.ChangeablePlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

@CommandSettings(name = "god",
        description = "Toggle someone's godmode",
        usage = "god [player]",
        permission = "bsb3.god",
        tabCompleter = PlayerFirstArgument.class)
public class GodCommand extends CommandExecutor implements Listener {


    @Localization("yourself.enabled")
    public String enabledYourself = "%prefix%&sEnabled&p godmode.";
    @Localization("yourself.disabled")
    public String disabledYourself = "%prefix%&sDisabled&p godmode.";
    @Localization("someone.enabled")
    public String enabledSomeone = "%prefix%&sEnabled&p godmode for &s%playerName%&p.";
    @Localization("someone.disabled")
    public String disabledSomeone = "%prefix%&sDisabled&p godmode for &s%playerName%&p.";

    @Localization("god_others")
    public String permission_godOthers = "bsb3.god.others";


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // /god
        if (args.length == 0) {
            // A console sender with no argument gets true back and nothing changes.
            if (!sender.isPlayer())
                return true;
            god(sender);
            return false;
        }
        // /god <Player>
        if (args.length == 1) {
            // Without the permission this returns false silently.
            if (!sender.hasPermission(permission_godOthers))
                return false;
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // Naming yourself sends just the personal message, once.
            if (target.equals(sender)) {
                god(sender);
                return false;
            }
            god(target);
            // The Player overload of getPlayer reads the same stored flag god just flipped, so
            // this shows the new state.
            if (getPlayer(target.getPlayer()).isGodmode())
                sender.sendMessage(getPlugin().getFilter().playerNames(enabledSomeone, target));
            else
                sender.sendMessage(getPlugin().getFilter().playerNames(disabledSomeone, target));
            return false;
        }
        return true;
    }

    /**
     * Only the stored flag changes here; the protection itself comes from onDamage.
     */
    private void god(CommandSender sender) {
        ChangeablePlayer data = getPlayer(sender);
        if (data.isGodmode()) {
            data.setGodmode(false);
            sender.sendMessage(disabledYourself);
        } else {
            data.setGodmode(true);
            sender.sendMessage(enabledYourself);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // Damage to entities other than players is left untouched.
        if (!(e.getEntity() instanceof Player))
            return;
        Player p = ((Player) e.getEntity());
        // The damage cause is not checked, so fall, fire, drowning and any other damage are all
        // cancelled while the flag is set.
        if (getPlayer(p).isGodmode())
            e.setCancelled(true);
    }
}
