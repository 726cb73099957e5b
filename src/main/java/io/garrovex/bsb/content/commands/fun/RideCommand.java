/*
 * Lets a player mount another nearby player with /ride <player>, and lets a carried player throw
 * their rider off. onCommand checks that the target is online and is not the sender. It then
 * checks they share a world and are within the configured range, unless the sender holds the skip
 * permission, and makes the sender the target's passenger. onInteract runs for every player
 * interaction: a player looking upward who carries passengers ejects them and flings the first one
 * along their view direction, unless that rider is a vanished player.
 */
package io.garrovex.bsb.content.commands.fun;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Comment;
import io.garrovex.bsb.core.command.annotations.Comments;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

@CommandSettings(
        name = "ride",

        description = "Ride nearby players",
        usage = "ride <player>",
        onlyForPlayer = true,
        tabCompleter = PlayerFirstArgument.class
)
public class RideCommand extends CommandExecutor implements Listener {

    @Comments({
            @Comment("Define in which range the two players need to be for the ride to work."),
            @Comment("If your range is e. g. one hundred, then someone could start riding a player, even if he is one hundred blocks away.")

    })
    @Setting("range")
    public static int range = 4;
    @Localization(value = "message")
    public String message = "%prefix%You are now riding &s%playerName%&p.";

    @Localization(value = "error.to_far_away")
    public String toFarAway = "%error%&y%playerName%&x is too far away.";

    /**
     * Holders of this permission skip the distance check, but they must still be in the same world
     * as the target.
     */
    @Permission("skip_range")
    public String skipRange = "bsb3.ride.skip";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // Riding oneself is refused before any world or distance check is made.
            if (target.equals(sender)) {
                sender.sendMessage(getPlugin().getConfig().langSelfTarget);
                return false;
            }
            // World names are compared first, so distance() is only evaluated for two players in
            // the same world. The distance test is inclusive: with range 4, a target 4.0 blocks
            // away is accepted, and one 4.1 blocks away gets the too-far message.
            if (sender.getPlayer().getWorld().getName().equals(target.getPlayer().getWorld().getName())
                    && (sender.hasPermissionWithNoMessage(skipRange)
                    || !(target.getPlayer().getLocation().distance(sender.getPlayer().getLocation()) > range))) {
                target.getPlayer().setPassenger(sender.getPlayer());
                sender.sendFilteredPlayerNameMessage(message, target);
                return false;
            }

            sender.sendFilteredPlayerNameMessage(toFarAway, target);
            return false;

        }
        return true;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // A negative pitch means the player is looking above the horizon; only then, and only with
        // at least one passenger, is the rider thrown.
        if (event.getPlayer().getLocation().getPitch() < 0 && event.getPlayer().getPassengers().size() > 0) {
            Entity rider = event.getPlayer().getPassengers().get(0);
            if (rider instanceof Player) {
                // A vanished rider is left in place, so nothing is ejected and no velocity is
                // applied.
                if (getPlayer((Player) rider).isVanished()) {
                    return;
                }
            }
            // The rider is ejected before its velocity is set. getDirection is a unit vector, so
            // the 0.5 multiplier gives a push of length 0.5 along the carrier's view.
            event.getPlayer().eject();
            rider.setVelocity(event.getPlayer().getLocation().getDirection().multiply(0.5F));
        }
    }
}
