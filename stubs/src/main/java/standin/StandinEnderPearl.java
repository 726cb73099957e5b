// Stand-in Minecraft server for running the plugin here (not a real server): a thrown ender pearl.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;

public class StandinEnderPearl extends StandinEntity implements EnderPearl {

    private final Entity shooter;

    public StandinEnderPearl(Entity shooter, Location location) {
        super(UUID.randomUUID(), location);
        this.shooter = shooter;
    }

    @Override
    public Entity getShooter() {
        return shooter;
    }

    @Override
    public String describe() {
        return "ender pearl";
    }
}
