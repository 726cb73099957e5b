/*
 * Sets or clears a player's nickname, keeping the live display name and the stored nickname in
 * step, and restores the display name from storage when the player joins. An empty stored nickname
 * stands for "no nickname".
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.content.commands.customization.GroupsCommand;
import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

@CommandSettings(name = "nick", description = "Set your custom nickname or reset it", usage = "nick [name]", onlyForPlayer = true)
public class NickCommand extends CommandExecutor implements Listener {
    @Localization
    public String changed = "%prefix%Changed &syour&p nickname to &s%playerDisplayName%&p.";
    @Localization
    public String removed = "%prefix%Removed &syour&p current &snickname&p.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player p = sender.getPlayer();
        // With no argument the display name falls back to the account name and the stored value is
        // emptied. In both branches GroupsCommand.set runs after setDisplayName, so it gets the
        // player with the new name. More than one argument returns true.
        if (args.length == 0) {
            p.setDisplayName(p.getName());
            getPlayer(sender).setNickname("");
            GroupsCommand.set(getPlugin(), p);
            sender.sendMessage(removed);
            return false;
        } else if (args.length == 1) {
            p.setDisplayName(args[0]);
            getPlayer(sender).setNickname(args[0]);
            GroupsCommand.set(getPlugin(), p);
            sender.sendMessage(getPlugin().getFilter().playerNames(changed, sender));
            return false;
        }
        return true;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        String nickname = getPlayer(p).getNickname();
        // A stored empty string means no nickname, so the account name is applied instead.
        if (nickname.length() > 0) {
            p.setDisplayName(nickname);
        } else {
            p.setDisplayName(p.getName());
        }

    }
}
