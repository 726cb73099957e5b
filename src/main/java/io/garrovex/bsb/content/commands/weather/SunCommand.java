/*
 * Clears rain and thunder in the sender's world, and also sets its clock to noon.
 */
package io.garrovex.bsb.content.commands.weather;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "sun", description = "Set the weather to sun", usage = "sun", permission = "bsb3.sun", onlyForPlayer = true)
public class SunCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%Set weather to &ssun&p.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        Player p = sender.getPlayer();

        // The time change to 6000, which is noon, runs on every call, so the command changes the
        // time as well as the weather.
        p.getWorld().setTime(6000L);
        // Both flags are cleared, which ends rain and any thunder together.
        p.getWorld().setThundering(false);
        p.getWorld().setStorm(false);
        sender.sendMessage(this.message);

        return false;
    }
}
