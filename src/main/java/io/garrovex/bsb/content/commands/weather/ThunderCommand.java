/*
 * Puts the sender's world into a thunderstorm, or reports that one is already running.
 */
package io.garrovex.bsb.content.commands.weather;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "thunder", description = "Set the weather to thunder", usage = "thunder", permission = "bsb3.thunder", onlyForPlayer = true)
public class ThunderCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%Set weather to &sthunder&p.";

    @Localization("error.already_thunder")
    public String alreadyThunder = "%error%Weather is &yalready&x set to &ythunder&x.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        Player p = sender.getPlayer();

        // Only a storm that is also thundering counts as already thunder; thundering without a
        // storm, or rain alone, falls through and sets both flags.
        if (p.getWorld().isThundering() && p.getWorld().hasStorm()) {
            sender.sendMessage(this.alreadyThunder);
        } else {
            // Sets both flags, so the world ends in exactly the state that the check above treats
            // as already thunder.
            p.getWorld().setThundering(true);
            p.getWorld().setStorm(true);

            sender.sendMessage(this.message);
        }

        return false;
    }
}
