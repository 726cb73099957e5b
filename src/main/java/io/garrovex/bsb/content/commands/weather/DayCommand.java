/*
 * Sets the clock of the sender's world to tick 1000, early morning in the 24000-tick day, and
 * confirms it.
 */
package io.garrovex.bsb.content.commands.weather;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "day", description = "Set the time to day", usage = "day", permission = "bsb3.day", onlyForPlayer = true)
public class DayCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%Set time to &sday&p.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        Player p = sender.getPlayer();

        // setTime changes the whole world, so every player in that world sees the new time, not
        // only the sender.
        p.getWorld().setTime(1000L);
        sender.sendMessage(this.message);

        return false;
    }
}
