/*
 * Sets the clock of the sender's world to midnight and confirms it.
 */
package io.garrovex.bsb.content.commands.weather;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "midnight", description = "Set the time to midnight", usage = "midnight", permission = "bsb3.midnight", onlyForPlayer = true)
public class MidnightCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%Set time to &smidnight&p.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        Player p = sender.getPlayer();

        // 18000 is half a day of 24000 ticks after noon at 6000; the change applies to the whole
        // world.
        p.getWorld().setTime(18000L);
        sender.sendMessage(this.message);

        return false;
    }
}
