/*
 * Lets each player toggle riding their own thrown ender pearls. The command flips a per-player
 * flag kept in ChangeablePlayer and reports the new state. The launch listener reads the same flag
 * for the shooter and, when it is set, seats the shooter on the pearl as it is launched, so the
 * player travels with it.
 */
package io.garrovex.bsb.content.commands.fun;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.core.storage.objects.ChangeablePlayer;

import org.bukkit.command.Command;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

@CommandSettings(
        name = "rideenderpearl",
        description = "Toggle enderpearl riding",
        usage = "rideenderpearl",
        permission = "bsb3.ride-enderpearl",
        onlyForPlayer = true
)
public class RideEnderpearlCommand extends CommandExecutor implements Listener {

    @Localization
    public String enabled = "%prefix%&sEnabled&p enderpearl riding by throwing them for &syou&p.";
    @Localization
    public String disabled = "%prefix%&sDIsabled&p enderpearl riding by throwing them for &syou&p.";
    @Setting("enabled_by_default")
    public static boolean enabledByDefault = true;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        toggle(sender);
        return false;
    }

    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        // Only pearls thrown by players qualify; pearls from non-Player shooters such as
        // dispensers are ignored.
        if (event.getEntity().getShooter() instanceof Player) {
            if (event.getEntity() instanceof EnderPearl) {
                // The flag is read at launch time, so a toggle affects the next pearl thrown, not
                // one already in flight.
                if (getPlayer((Player) event.getEntity().getShooter()).isRideEnderpearls()) {
                    event.getEntity().setPassenger((Player) event.getEntity().getShooter());
                }
            }
        }
    }

    private void toggle(CommandSender sender) {
        ChangeablePlayer data = getPlayer(sender);
        // The message is picked from the old value before the flag changes: a player who had
        // riding on gets the disabled message, and the flag becomes false.
        if (data.isRideEnderpearls()) {
            sender.sendMessage(disabled);
            data.setRideEnderpearls(false);
        } else {
            sender.sendMessage(enabled);
            data.setRideEnderpearls(true);
        }
    }

}
