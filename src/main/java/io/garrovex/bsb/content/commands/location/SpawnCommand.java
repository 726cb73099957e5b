/*
 * Teleports players to the spawn point kept in the shared container. This happens on the spawn
 * command and, depending on three static settings, when a player joins, joins for the first time,
 * or respawns. Every path gets its target from getSpawnLocationWithRadius, which scatters the
 * point within SetSpawnRadiusCommand.radius and lifts it onto the highest block. Each path stops,
 * silently or with noSpawn, when no spawn is stored.
 */
package io.garrovex.bsb.content.commands.location;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.core.storage.objects.ChangeableLocation;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

@CommandSettings(
        name = "spawn",
        description = "Teleport to the spawn",
        usage = "spawn",
        onlyForPlayer = true,
        permission = "none"
)
public class SpawnCommand extends CommandExecutor implements Listener {

    @Setting("spawn_on.join")
    public static boolean settings_spawnAtSpawn_onJoin = false;

    @Setting("spawn_on.first_join")
    public static boolean settings_spawnAtSpawn_onFirstJoin = true;

    @Setting("spawn_on.death")
    public static boolean settings_spawnAtSpawn_onDeath = true;

    @Localization
    public String message = "%prefix%Returned to &sspawn&p.";

    @Localization("error.no_spawn")
    public String noSpawn = "%error%Spawn is &ynot&x set.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] strings) {
        Player p = sender.getPlayer();
        Location spawn = getSpawnLocationWithRadius();


        if (spawn == null) {
            sender.sendMessage(noSpawn);
            return false;
        }

        getPlugin().getTeleporter().teleport(p, spawn, message);
        return false;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Location spawn = getSpawnLocationWithRadius();

        if (spawn == null)
            return;

        // Either setting is enough on its own: a first-time joiner is moved if first_join is on,
        // and anyone is moved if join is on.
        if ((!e.getPlayer().hasPlayedBefore() && settings_spawnAtSpawn_onFirstJoin) ||
                settings_spawnAtSpawn_onJoin)
            e.getPlayer().teleport(spawn);
    }


    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {

        Location spawn = getSpawnLocationWithRadius();

        if (spawn == null)
            return;

        // Only the respawn target is replaced; the server's own respawn then places the player
        // there.
        if (settings_spawnAtSpawn_onDeath)
            e.setRespawnLocation(spawn);
    }


    // Random point around the spawn within the configured radius, placed on the highest block
    private Location getSpawnLocationWithRadius() {
        int radius = SetSpawnRadiusCommand.radius;
        ChangeableLocation spawnLocation = getContainer().getSpawn();
        if(spawnLocation==null)
            return null;
        Location spawn = spawnLocation.getLocation();

        // A radius of zero returns the stored spawn unchanged and skips the highest-block
        // adjustment.
        if (radius == 0)
            return spawn;

        Random r = new Random();
        double randomRadius = r.nextDouble() * radius;
        double theta = Math.toRadians(r.nextDouble() * 360);
        // phi spans -90 to 90 degrees, so sin(phi) scales the distance between -1 and 1. For
        // example, randomRadius 5, theta 0 and phi 90 give x 5 and z 0, while phi 0 leaves the
        // point on the spawn itself.
        double phi = Math.toRadians(r.nextDouble() * 180 - 90);

        double x = randomRadius * Math.cos(theta) * Math.sin(phi);
        double z = randomRadius * Math.sin(theta) * Math.sin(phi);


        spawn.add(x, spawn.getY(), z);
        // Whatever Y the add produced is replaced here. The new Y is one above the highest block
        // at the shifted X and Z, so a top block at 70 places the player at 71.
        double y = spawn.getWorld().getHighestBlockAt(spawn).getY() + 1;

        spawn.setY(y);

        return spawn;

    }

}
