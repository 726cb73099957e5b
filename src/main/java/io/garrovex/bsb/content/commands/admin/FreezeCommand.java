/*
 * Toggles a per-player frozen flag, kept in the ChangeablePlayer record returned by getPlayer, and
 * enforces it through event handlers. With no argument the sender toggles itself. With a player
 * name and the freeze_others permission, the named online player is toggled instead. Every handler
 * looks the flag up again on each event and cancels the event when it is set.
 */
package io.garrovex.bsb.content.commands.admin;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;
import io.garrovex.bsb.core.storage.objects.ChangeablePlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.util.Vector;

@CommandSettings(
        name = "freeze",
        description = "Temporarily freeze a player",
        usage = "freeze [player]",
        permission = "bsb3.freeze",
        tabCompleter = PlayerFirstArgument.class
)
public class FreezeCommand extends CommandExecutor implements Listener {


    @Localization("yourself.enabled")
    public String enabledYourself = "%prefix%You have been &sfrozen&p.";
    @Localization("yourself.disabled")
    public String disabledYourself = "%prefix%You are &sno longer&p frozen.";
    @Localization("someone.enabled")
    public String enabledSomeone = "%prefix%&s%playerName%&p has been &sfrozen&p.";
    @Localization("someone.disabled")
    public String disabledSomeone = "%prefix%&s%playerName%&p is &sno longer&p frozen.";

    /**
     * Permission node a sender needs to toggle someone other than themselves.
     */
    @Permission("freeze_others")
    public String freezeOthers = "bsb3.freeze.others";

    /**
     * Both overloads read the flag from the stored player record. This one takes the command
     * wrapper; the other takes the Bukkit player that event handlers receive.
     */
    public boolean isFrozen(CommandSender player) {
        return getPlayer(player).isFrozen();
    }

    public boolean isFrozen(Player player) {
        return getPlayer(player).isFrozen();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A console sender with no argument gets true back and no message, because it has no
        // player to freeze.
        if (args.length == 0) {
            if (!sender.isPlayer()) return true;
            freeze(sender);
            return false;
        } else if (args.length == 1) {
            // A sender without the permission gets false back and receives no message here.
            if (!sender.hasPermission(freezeOthers))
                return false;
            // The lookup result for the typed name is wrapped and then tested with isOffline
            // before anything touches the player.
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));

            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // Naming yourself takes the self path, so only the personal message is sent, not the
            // "someone" message as well.
            if (target.equals(sender)) {
                freeze(sender);
                return false;
            }
            // The target gets its own frozen/unfrozen message from freeze. The issuer's message is
            // then chosen by reading the flag after the toggle.
            freeze(target);

            if (isFrozen(target))
                sender.sendMessage(getPlugin().getFilter().playerNames(enabledSomeone, target));
            else
                sender.sendMessage(getPlugin().getFilter().playerNames(disabledSomeone, target));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Flips the stored flag and notifies the affected player, who is not necessarily the one who
     * ran the command.
     */
    private void freeze(CommandSender sender) {
        ChangeablePlayer player = getPlayer(sender);
        if (player.isFrozen()) {
            player.setFrozen(false);
            sender.sendMessage(disabledYourself);
        } else {
            player.setFrozen(true);
            sender.sendMessage(enabledYourself);
        }
    }


    /**
     * Cancels all damage a frozen player would take, whatever the cause.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();
        if (isFrozen(p)) e.setCancelled(true);
    }

    /**
     * Cancels damage that a frozen player deals to any entity.
     */
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player)) return;
        Player p = (Player) e.getDamager();
        if (isFrozen(p)) e.setCancelled(true);
    }

    /**
     * The destination is replaced with the start position carrying the new yaw and pitch. Moving
     * from x=10 to x=10.3 while turning from yaw 90 to 120 leaves the player at x=10 facing 120.
     * Velocity is zeroed so no pending push keeps moving them.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (isFrozen(e.getPlayer())) {
            // keep the player in place but still let them look around
            Location loc = e.getFrom();
            loc.setYaw(e.getTo().getYaw());
            loc.setPitch(e.getTo().getPitch());
            e.setCancelled(true);
            e.setTo(loc);
            e.getPlayer().setVelocity(new Vector().zero());
        }
    }

    /**
     * Cancelling every food change keeps hunger fixed while frozen, blocking both loss and gain.
     */
    @EventHandler
    public void onFood(FoodLevelChangeEvent e) {
        if (!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();
        if (isFrozen(p)) e.setCancelled(true);
    }

    /**
     * The remaining handlers cancel bed entry, block breaking and placing, item dropping and
     * pickup, teleports and interactions for a frozen player.
     */
    @EventHandler
    public void onBedEnter(PlayerBedEnterEvent e) {
        if (isFrozen(e.getPlayer())) e.setCancelled(true);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        if (isFrozen(e.getPlayer())) e.setCancelled(true);
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if (isFrozen(e.getPlayer())) e.setCancelled(true);
    }

    @EventHandler
    public void onDropItem(PlayerDropItemEvent e) {
        if (isFrozen(e.getPlayer())) e.setCancelled(true);
    }

    @EventHandler
    public void onPickupItem(PlayerPickupItemEvent e) {
        if (isFrozen(e.getPlayer())) e.setCancelled(true);
    }

    /**
     * Teleports of a frozen player are cancelled whatever triggered them.
     */
    @EventHandler
    public void onTeleport(PlayerTeleportEvent e) {
        if (isFrozen(e.getPlayer())) e.setCancelled(true);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (isFrozen(e.getPlayer())) e.setCancelled(true);
    }

}
