/*
 * Sets a player's walk or fly speed from a whole number 1 to 10, scaled by 0.1 per step for
 * walking and 0.05 per step for flying. No argument gives the sender speed 2. One argument applies
 * the number to whichever mode matches whether the sender is flying. Two arguments name the mode.
 * Three arguments send the speed to a named online player and need speed_others. Parsing and the
 * range check go through getInteger in the sender's own cases and run inline for three arguments.
 * Tab completion offers numbers, modes and matching names by position.
 */
package io.garrovex.bsb.content.commands.cheat;

import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

@CommandSettings(name = "speed",
        description = "Change a player's speed",
        usage = "speed <speed> [walk/fly] [player]",
        permission = "bsb3.speed",
        tabCompleter = SpeedCommand.class
)
public class SpeedCommand extends CommandExecutor implements TabCompleter {

    @Localization("yourself.walking")
    public String yourselfWalking = "%prefix%Set &swalking&p speed to &s%speed%&p.";
    @Localization("yourself.flying")
    public String yourselfFlying = "%prefix%Set &sflying&p speed to &s%speed%&p.";
    @Localization("someone.walking")
    public String walkingSomeone = "%prefix%Set &swalking&p speed for &s%playerName%&p to &s%speed%&p.";
    @Localization("someone.flying")
    public String flyingSomeone = "%prefix%Set &sflying&p speed&p for &s%playerName%&p to &s%speed%&p.";
    @Localization("error.invalid_number")
    public String invalidNumber = "%error%Choose a number between &y1&x and &y10&x.";

    @Permission("speed_others")
    public String speedOthers = "bsb3.speed.others";
    /**
     * This field is used only to build the sender wrapper in onTabComplete.
     */
    public Core core;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // /speed
        if (args.length == 0) {
            if (!sender.isPlayer())
                return true;
            // Speed 2 gives walk 0.2 or fly 0.1, Bukkit's default speeds, so the bare command acts
            // as a reset.
            setSpeed(sender, 2);
            // /speed <Speed>
        } else if (args.length == 1) {
            if (!sender.isPlayer())
                return true;
            Player p = sender.getPlayer();
            // When getInteger returns -1 it has already sent invalidNumber, so the caller only has
            // to stop.
            int speed = getInteger(args[0], p);
            if (speed < 0)
                return false;
            setSpeed(sender, speed);
            // /speed <Speed> [walk/fly]
        } else if (args.length == 2) {
            if (!sender.isPlayer())
                return true;
            Player p = sender.getPlayer();
            int speed = getInteger(args[0], p);
            if (speed < 0)
                return false;
            // An unknown mode word returns true and changes nothing.
            if (args[1].equalsIgnoreCase("walk"))
                setWalkSpeed(sender, speed);
            else if (args[1].equalsIgnoreCase("fly"))
                setFlySpeed(sender, speed);
            else
                return true;
        } else if (args.length == 3) {
            // This form checks the permission but not whether the sender is a player, so the
            // console can use it too.
            if (!sender.hasPermission(speedOthers))
                return false;
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[2]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[2]);
                return false;
            }
            int speed;
            // The checks are the same as in getInteger but done inline, because getInteger needs a
            // Player to message and the issuer here may be the console.
            try {
                speed = Integer.parseInt(args[0]);
                if (speed > getMaxSpeed() || speed < 1) {
                    sender.sendMessage(invalidNumber);
                    return false;
                }

            } catch (Exception e) {
                sender.sendMessage(invalidNumber);
                return false;
            }
            if (args[1].equalsIgnoreCase("walk")) {
                setWalkSpeed(target, speed);
                // setWalkSpeed has already told the target its new speed; this adds the issuer's
                // line with the name and number filled in.
                sender.sendFilteredPlayerNameMessage(walkingSomeone.replaceAll("%speed%", speed + ""), target);
            } else if (args[1].equalsIgnoreCase("fly")) {
                setFlySpeed(target, speed);
                sender.sendFilteredPlayerNameMessage(flyingSomeone.replaceAll("%speed%", speed + ""), target);
            } else
                return true;
        } else
            return true;
        return false;
    }

    /**
     * Returns the parsed value in 1 to getMaxSpeed, or -1 after messaging p; for example "7" gives
     * 7, while "12" and "abc" both give -1.
     */
    public int getInteger(String s, Player p) {
        CommandSender sender = new CommandSender(getPlugin(), p);
        int speed = 0;
        try {
            speed = Integer.parseInt(s);
            if (speed > getMaxSpeed() || speed < 1) {
                sender.sendMessage(invalidNumber);
                return -1;
            }
            return speed;
        } catch (Exception e) {
            sender.sendMessage(invalidNumber);
            return -1;
        }
    }

    /**
     * This single bound serves both validation and tab completion; at 10 the walk scale tops out
     * at 10 × 0.1 = 1.0, the highest walk speed Bukkit accepts.
     */
    public int getMaxSpeed() {
        return 10;
    }


    public void setSpeed(CommandSender p, int speed) {
        // The mode is chosen by whether the player is flying right now, not by whether flight is
        // allowed.
        if (p.getPlayer().isFlying())
            setFlySpeed(p, speed);
        else
            setWalkSpeed(p, speed);
    }

    public void setFlySpeed(CommandSender p, int speed) {
        // Speed 4 becomes 0.2, and the maximum of 10 becomes 0.5.
        p.getPlayer().setFlySpeed(0.05f * speed);
        p.sendMessage(yourselfFlying.replaceAll("%speed%", speed + ""));

    }

    public void setWalkSpeed(CommandSender p, int speed) {
        // Speed 4 becomes 0.4, and 10 becomes 1.0.
        p.getPlayer().setWalkSpeed(0.1f * speed);
        p.sendMessage(yourselfWalking.replaceAll("%speed%", speed + ""));
    }

    @Override
    public List<String> onTabComplete(org.bukkit.command.CommandSender se, Command cmd, String label, String[] args) {
        CommandSender commandSender = new CommandSender(core, se);
        List<String> s = new LinkedList<>();
        // Non-player senders get an empty list at every position.
        if (!commandSender.isPlayer())
            return s;
        if (args.length == 1) {
            // The first position lists 1 through getMaxSpeed without filtering by what has been
            // typed.
            for (int i = 1; i <= getMaxSpeed(); i++)
                s.add(i + "");
        } else if (args.length == 2) {
            s.add("walk");
            s.add("fly");
        } else if (args.length == 3) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                // The third position is filtered by case-insensitive prefix, so typing "no" keeps
                // names starting with "No", "NO" or "no".
                if (p.getName().toLowerCase().startsWith(args[2].toLowerCase()))
                    s.add(p.getName());
            }
        }
        return s;
    }
}
