/*
 * Moves the player straight up or down to stand on the highest block at their current X and Z,
 * going through the plugin teleporter.
 */
package io.garrovex.bsb.content.commands.location;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(
        name = "top",
        description = "Teleports you to the highest point, at your current location",
        usage = "top",
        onlyForPlayer = true,
        permission = "bsb3.top"
)
public class TopCommand extends CommandExecutor {


    @Localization
    public String message = "%prefix%Teleported to &shighest block&p at your &slocation&p.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] strings) {
        Player p = sender.getPlayer();

        // The world is looked up by the player's own world name. Adding 1 puts the feet on top of
        // the block: a highest block at Y 64 gives Y 65.
        double y = Bukkit.getWorld(p.getWorld().getName()).getHighestBlockAt(p.getLocation()).getY() + 1;
        Location loc = p.getLocation();
        // Only Y changes; X, Z and facing stay as read from the player.
        loc.setY(y);
        getPlugin().getTeleporter().teleport(p, loc, message);
        return false;
    }
}
