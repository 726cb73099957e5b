/*
 * Sets the clock of the sender's world to night and confirms it.
 */
package io.garrovex.bsb.content.commands.weather;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "night", description = "Set the time to night", usage = "night", permission = "bsb3.night", onlyForPlayer = true)
public class NightCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%Set time to &snight&p.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        Player p = sender.getPlayer();

        // 13000 lies in the dark part of the day, between noon at 6000 and midnight at 18000;
        // every player in the world is affected.
        p.getWorld().setTime(13000L);
        sender.sendMessage(this.message);

        return false;
    }
}
