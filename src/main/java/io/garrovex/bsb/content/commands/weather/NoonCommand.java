/*
 * Sets the clock of the sender's world to noon and confirms it.
 */
package io.garrovex.bsb.content.commands.weather;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "noon", description = "Set the time to noon", usage = "noon", permission = "bsb3.noon", onlyForPlayer = true)
public class NoonCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%Set time to &snoon&p.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        Player p = sender.getPlayer();

        // 6000 is a quarter of the 24000-tick day, when the sun is highest; the change applies to
        // the whole world.
        p.getWorld().setTime(6000L);
        sender.sendMessage(this.message);

        return false;
    }
}
