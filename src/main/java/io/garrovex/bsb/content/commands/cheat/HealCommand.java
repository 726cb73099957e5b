/*
 * Restores a player's health to its maximum. Depending on three settings, it also puts out fire,
 * sets food to 30 and refills air. With no argument it heals the sender; with one argument it
 * heals a named online player, which needs heal_others, and both players get a message carrying
 * the other's name. A self target takes the self path. Wrong argument counts, and a console sender
 * with no argument, return true without healing.
 */
package io.garrovex.bsb.content.commands.cheat;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "heal",
        description = "Heal a specific player",
        usage = "heal [player]",
        permission = "bsb3.heal",
        tabCompleter = PlayerFirstArgument.class)
public class HealCommand extends CommandExecutor {

    @Localization("healed.somebody")
    public String healedSomebody = "%prefix%&s%playerName%&p got healed by you.";
    @Localization("got_healed")
    public String gotHealed = "%prefix%&s%playerName%&p healed you.";
    @Localization("healed.yourself")
    public String healedYourself = "%prefix%You have &shealed&p yourself";

    @Permission("heal_others")
    public String healOthers = "bsb3.heal.others";

    /**
     * All three flags default to true and are read on every heal, so changing one affects only
     * later heals.
     */
    @Setting("feed")
    public boolean feed = true;
    @Setting("fill_up_air")
    public boolean fillUpAir = true;
    @Setting("extinguish")
    public boolean extinguish = true;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // /heal
        if (args.length == 0) {
            if (!sender.isPlayer())
                return true;
            healPlayer(sender);
            sender.sendMessage(healedYourself);
            return false;
        }
        // /heal <Player>
        if (args.length == 1) {
            // Without the permission this returns false silently.
            if (!sender.hasPermission(healOthers))
                return false;
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // Healing yourself by name sends one confirmation instead of the two cross messages.
            if (target.equals(sender)) {
                healPlayer(sender);
                sender.sendMessage(healedYourself);
                return false;
            }
            healPlayer(target);
            // The issuer's message is filled with the target's name, and the target's message with
            // the issuer's name.
            sender.sendFilteredPlayerNameMessage(healedSomebody, target);
            target.sendFilteredPlayerNameMessage(gotHealed, sender);
            return false;
        }
        return true;
    }


    private void healPlayer(CommandSender sender) {
        Player p = sender.getPlayer();
        // getMaxHealth is used so a player whose maximum has been raised is still filled
        // completely.
        p.setHealth(p.getMaxHealth());
        if (extinguish)
            p.setFireTicks(0);
        if (feed)
            p.setFoodLevel(30);
        if (fillUpAir)
            p.setRemainingAir(p.getMaximumAir());
    }
}
