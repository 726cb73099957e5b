/*
 * Turns the sender's world weather into plain rain, or reports that it already is.
 */
package io.garrovex.bsb.content.commands.weather;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "rain", description = "Set the weather to rain", usage = "rain", permission = "bsb3.rain", onlyForPlayer = true)
public class RainCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%Set weather to &srain&p.";

    @Localization("error.already_raining")
    public String already = "%error%Weather is &yalready&x set to &yrain&x.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        Player p = sender.getPlayer();

        // Counts as already raining only when there is a storm without thunder; a thunderstorm
        // goes to the else branch, which keeps the rain but turns off the thunder.
        if (!p.getWorld().isThundering() && p.getWorld().hasStorm()) {
            sender.sendMessage(this.already);
        } else {
            // Thunder is cleared before the storm is set, so a world that was thundering ends up
            // with plain rain.
            p.getWorld().setThundering(false);
            p.getWorld().setStorm(true);

            sender.sendMessage(this.message);
        }

        return false;
    }
}
