// Stand-in Minecraft server for running the plugin here (not a real server): a flat world.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Ground everywhere up to y 64, spawn at 0.5 65 0.5. Time does not pass by itself. Trees,
 * lightning and dropped items are printed to all and recorded.
 */
public class StandinWorld implements World {

    private static final int HIGHEST_BLOCK_Y = 64;

    private final StandinServer server;
    private final String name;
    private final List<String> events = new ArrayList<>();
    private long time;
    private boolean storm;
    private boolean thundering;

    public StandinWorld(StandinServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, HIGHEST_BLOCK_Y + 1, 0.5);
    }

    public List<String> getEvents() {
        return new ArrayList<>(events);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        // Stores the value as given, so getTime can return 30000 or a negative number, while in
        // Bukkit getTime is the time of day from 0 to 23999 and setTime moves the clock forward to
        // reach it.
        this.time = time;
    }

    @Override
    public boolean hasStorm() {
        return storm;
    }

    @Override
    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    @Override
    public boolean isThundering() {
        return thundering;
    }

    @Override
    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    @Override
    public Block getHighestBlockAt(Location location) {
        final int x = location.getBlockX();
        final int z = location.getBlockZ();
        return new Block() {
            @Override
            public int getX() {
                return x;
            }

            @Override
            public int getY() {
                return HIGHEST_BLOCK_Y;
            }

            @Override
            public int getZ() {
                return z;
            }

            @Override
            public Location getLocation() {
                return new Location(StandinWorld.this, x, HIGHEST_BLOCK_Y, z);
            }
        };
    }

    /**
     * Always grows on the flat ground.
     */
    @Override
    public boolean generateTree(Location location, TreeType type) {
        record("tree " + type + " at " + position(location));
        return true;
    }

    @Override
    public void strikeLightning(Location location) {
        record("lightning at " + position(location));
    }

    @Override
    public void dropItemNaturally(Location location, ItemStack item) {
        // Records the exact location given, while Bukkit spawns an item entity at a slightly
        // random offset from it.
        record("dropped " + item.getType() + " x" + item.getAmount() + " at " + position(location));
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Player player : server.getOnlinePlayers()) {
            if (player.getWorld() == this)
                players.add(player);
        }
        return players;
    }

    private void record(String event) {
        events.add(event);
        server.getOutput().print("[server] ", event);
    }

    static String position(Location location) {
        return location.getX() + " " + location.getY() + " " + location.getZ();
    }
}
