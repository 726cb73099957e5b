/*
 * Reports the network latency of the sender or, with a permission, of another online player.
 * pingPlayer first reads the value by reflection from the server's internal player object. If that
 * fails it falls back to the API's getPing, and returns -1 when neither works.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "ping", description = "See the ping of yourself or a player", usage = "ping [player]", tabCompleter = PlayerFirstArgument.class)
public class PingCommand extends CommandExecutor {

    @Localization
    public String yourself = "%prefix%Your ping is &s%ping%ms&p.";
    @Localization
    public String someone = "%prefix%&s%playerName%'s&p ping is &s%ping%ms&p.";

    /**
     * Permission node checked before another player's ping is shown.
     */
    @Permission("ping_others")
    public String permission_seePingOthers = "bsb3.ping.others";

    public PingCommand() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            // With no argument only a player can be measured; other senders get true back.
            if (!sender.isPlayer()) {
                return true;
            }
            sender.sendMessage(yourself.replaceAll("%ping%", pingPlayer(sender.getPlayer()) + ""));
            return false;
        }
        if (args.length == 1) {
            // Without the permission the command ends silently, sending no message.
            if (!sender.hasPermission(permission_seePingOthers)) {
                return false;
            }
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // Naming oneself gives the self message, filled with the target's names.
            if (target.equals(sender)) {
                sender.sendFilteredPlayerNameMessage(yourself.replaceAll("%ping%", pingPlayer(target.getPlayer()) + ""), target);
                return false;
            }
            sender.sendMessage(getPlugin().getFilter().playerNames(someone.replaceAll("%ping%", pingPlayer(target.getPlayer()) + ""), target));
            return false;
        }
        return true;
    }

    /**
     * Returns the latency as the server reports it, or -1 when both lookups throw.
     */
    public int pingPlayer(Player who) {
        try {
            // Keeps everything after the first 23 characters of the server class's package name
            // and splices it into the CraftPlayer class name. If that class, its getHandle method
            // or a ping field is missing, the exception leads to the fallback.
            String bukkitversion = Bukkit.getServer().getClass().getPackage().getName().substring(23);
            Class<?> craftPlayer = Class.forName("org.bukkit.craftbukkit." + bukkitversion + ".entity.CraftPlayer");
            Object handle = craftPlayer.getMethod("getHandle").invoke(who);
            return (int) handle.getClass().getDeclaredField("ping").get(handle);
        } catch (Exception e) {
            try {
                return who.getPing();
            } catch (Exception ex) {
                return -1;
            }
        }
    }

}
