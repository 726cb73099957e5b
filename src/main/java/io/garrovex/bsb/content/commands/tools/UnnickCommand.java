/*
 * Clears a player's nickname. With no arguments it resets the display name to the account name,
 * empties the stored nickname and passes the player to GroupsCommand.set. If no nickname is set it
 * reports an error instead.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.content.commands.customization.GroupsCommand;
import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "unnick", description = "Unnick yourself", usage = "unnick", onlyForPlayer = true)
public class UnnickCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%Removed &syour&p current &snickname&p.";

    @Localization("error.already_unnicked")
    public String alreadyUnnicked = "%error%You are already &yunnicked&x.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        Player p = sender.getPlayer();

        // Any argument skips all of this and returns true without sending a message.
        if (args.length == 0) {
            // An empty stored nickname counts as having none, so nothing is reset and false is
            // returned after the error.
            if (getPlayer(sender).getNickname().isEmpty()) {
                sender.sendMessage(this.alreadyUnnicked);
                return false;
            }

            p.setDisplayName(p.getName());
            // The display name is reset before the stored nickname is cleared, and both happen
            // before GroupsCommand.set sees the player.
            getPlayer(sender).setNickname("");

            GroupsCommand.set(getPlugin(), p);

            sender.sendMessage(this.message);
        } else return true;

        return false;
    }
}
