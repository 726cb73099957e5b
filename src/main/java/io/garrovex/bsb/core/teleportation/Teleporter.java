package io.garrovex.bsb.core.teleportation;

import io.garrovex.bsb.core.Config;
import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.core.command.CommandSender;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Teleports players after the configured delay, which walking to another block cancels. Core
 * constructs it before its plugin and config are set, so both are read only when teleporting.
 */
@RequiredArgsConstructor
public class Teleporter implements Listener {

    @NonNull
    private final Core core;

    /**
     * The delayed teleports that have not run yet, by player UUID.
     */
    private final Map<UUID, BukkitRunnable> pendingTeleportations = new HashMap<>();

    /**
     * Holders of the skip permission, or everyone while the delay is 0, go at once. Otherwise the
     * player is told the delay and moved after it. The message follows the move; "none" sends
     * nothing.
     */
    public void teleport(Player player, Location location, String message) {
        Config config = core.getConfig();
        CommandSender sender = new CommandSender(core, player);
        UUID uuid = player.getUniqueId();

        // A missing target ends here, before anything is stored or scheduled.
        if (location == null) {
            sender.sendMessage(config.teleportationLocationDoesNotExist);
            return;
        }
        // One teleport per player at a time. A second request is refused, not queued.
        if (pendingTeleportations.containsKey(uuid)) {
            sender.sendMessage(config.teleportationAlreadyInProgress);
            return;
        }

        int delay = config.teleportationDelay;
        if (delay <= 0 || sender.hasPermissionWithNoMessage(config.permissionSkipTeleportationDelay)) {
            player.teleport(location);
            sender.sendMessage(message);
            return;
        }

        // %time% is the delay in seconds; a delay of 3 shows "3".
        sender.sendMessage(config.teleportationStartsIn.replace("%time%", delay + ""));
        BukkitRunnable teleportation = new BukkitRunnable() {
            @Override
            public void run() {
                // Removed first so that the move handler no longer finds this player once the task
                // has run.
                pendingTeleportations.remove(uuid);
                player.teleport(location);
                sender.sendMessage(message);
            }
        };
        // Stored before scheduling so that the move handler can cancel the task. A delay of 3
        // seconds waits 60 ticks.
        pendingTeleportations.put(uuid, teleportation);
        // 20 ticks a second.
        teleportation.runTaskLater(core.getPlugin(), delay * 20L);
    }

    /**
     * Turning the head or moving within the same block keeps a pending teleport.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        if (!pendingTeleportations.containsKey(uuid))
            return;

        Location from = event.getFrom();
        Location to = event.getTo();
        if (from.getBlockX() == to.getBlockX() && from.getBlockY() == to.getBlockY() && from.getBlockZ() == to.getBlockZ())
            return;

        // remove cannot give null here, because the key was just found above.
        pendingTeleportations.remove(uuid).cancel();
        new CommandSender(core, event.getPlayer()).sendMessage(core.getConfig().teleportationCancelledDueToMovement);
    }
}
