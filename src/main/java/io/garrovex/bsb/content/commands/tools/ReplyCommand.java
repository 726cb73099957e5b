/*
 * Sends a private message to whoever the sender last exchanged one with, using the partner map
 * that MsgCommand.privateMessage fills. Every argument is message text, since the target comes
 * from the map rather than the command line.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

@CommandSettings(name = "r", description = "Private message a person back", usage = "r <message>", permission = "none", aliases = "reply")
public class ReplyCommand extends CommandExecutor {

    MsgCommand msgCommand;
    @Localization("error.no_person")
    public String noPerson = "%error%You have &yno&x person to reply to.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (args.length < 1) {
            return true;
        }
        // Console senders and players with no map entry both get noPerson.
        if (!sender.isPlayer() || !MsgCommand.lastPerson.containsKey(sender.getPlayer().getUniqueId())) {
            sender.sendMessage(noPerson);
            return false;
        }
        CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(MsgCommand.lastPerson.get(sender.getPlayer().getUniqueId())));
        if (target.isOffline()) {
            sender.sendOfflinePlayer(args[0]);
            return false;
        }
        if (target.equals(sender)) {
            sender.sendMessage(getPlugin().getConfig().langSelfTarget);
            return false;
        }
        StringBuilder message = new StringBuilder();
        // All words are joined with a trailing space each, e.g. "ok see you" gives "ok see you ".
        for (String arg : args) {
            message.append(arg).append(" ");
        }
        // privateMessage rewrites both map entries, so the pair stays linked.
        MsgCommand.privateMessage(getPlugin(), message.toString(), sender, target);
        return false;
    }
}
