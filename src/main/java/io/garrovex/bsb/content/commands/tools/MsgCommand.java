/*
 * Relays a private message between two command senders, echoing it to each side with its own
 * template, and remembers who last talked to whom. onCommand checks the target and joins the words
 * into one string, then hands off to privateMessage, which ReplyCommand also calls. The static
 * lastPerson map is the state the two commands share.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

@CommandSettings(name = "msg", description = "Private message someone", usage = "msg <player> <message>", permission = "none", tabCompleter = PlayerFirstArgument.class)
public class MsgCommand extends CommandExecutor {

    @Setting
    public static String sender = "&7[&6You &7-> &e%playerDisplayName%&8&7] %message%";
    @Localization
    public static String receiver = "&7[&e%playerDisplayName%&8 &7-> &6You&7] %message%";

    /**
     * Keyed by player UUID, holding the UUID of that player's last conversation partner; it is
     * written in both directions, so either side can reply.
     */
    public static Map<UUID, UUID> lastPerson = new HashMap<>();


    public static void privateMessage(Core core, String message, CommandSender sender, CommandSender target) {
        // The static field is qualified because the parameter named sender hides it.
        sender.sendMessage(core.getFilter().playerNames(MsgCommand.sender, target).replace("%message%", message));
        target.sendMessage(core.getFilter().playerNames(receiver, sender).replace("%message%", message));
        // The map is only updated when both ends are players, since getPlayer is needed for each
        // UUID.
        if (sender.isPlayer() && target.isPlayer()) {
            lastPerson.put(sender.getPlayer().getUniqueId(), target.getPlayer().getUniqueId());
            lastPerson.put(target.getPlayer().getUniqueId(), sender.getPlayer().getUniqueId());
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 2) {
            return true;
        }
        CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
        if (target.isOffline()) {
            sender.sendOfflinePlayer(args[0]);
            return false;
        }
        if (target.equals(sender)) {
            sender.sendMessage(getPlugin().getConfig().langSelfTarget);
            return false;
        }
        // Every word after the name is joined with a trailing space, e.g. "Alex hi there" gives
        // "hi there ".
        String message = "";
        for (int i = 1; i < args.length; i++) {
            message += args[i] + " ";
        }
        privateMessage(getPlugin(), message, sender, target);
        return false;
    }
}
