/*
 * Finds the online player whose display name matches a given name and reports that player's
 * account name. The argument has its colour codes stripped before it is matched against display
 * names. The result is sent either as the self message or with the stripped name filled into
 * %target%.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.WorkInProgress;
import io.garrovex.bsb.core.command.tabCompleter.PlayerDisplayFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

@WorkInProgress
@CommandSettings(name = "realname", description = "See the real name of a nicked person", usage = "realname <name>", tabCompleter = PlayerDisplayFirstArgument.class, permission = "bsb3.realname")
public class RealnameCommand extends CommandExecutor implements Listener {

    @Localization
    public String yourself = "%prefix%Your &sreal name&p is &s%playerName%&p.";
    @Localization
    public String someone = "%prefix%&sReal name&p of &s%target%&p is &s%playerName%&p";


    public RealnameCommand() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
            String name = getPlugin().getFilter().clearColorCodes(args[0]);
            // The lookup gives null when no display name matches; the offline reply quotes the
            // argument as typed.
            CommandSender target = new CommandSender(getPlugin(), getPlayerByDisplayName(name));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // Looking up one's own display name gives the self message.
            if (target.equals(sender)) {
                sender.sendMessage(getPlugin().getFilter().playerNames(yourself, target));
                return false;
            }
            sender.sendMessage(getPlugin().getFilter().playerNames(someone.replace("%target%", name), target));
            return false;
        }
        // Anything but exactly one argument returns true.
        return true;
    }

    /**
     * Linear scan over online players with a case-sensitive equals; the first match wins, and null
     * means none.
     */
    private Player getPlayerByDisplayName(String name) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (name.equals(p.getDisplayName())) {
                return p;
            }
        }
        return null;
    }
}
