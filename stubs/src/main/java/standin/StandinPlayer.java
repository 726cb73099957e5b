// Stand-in Minecraft server for running the plugin here (not a real server): a player and all the state it keeps.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Ops have every permission node. What the player is sent is printed as "[name] ...".
 */
public class StandinPlayer extends StandinEntity implements Player, InventoryHolder {

    private final StandinServer server;
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Set<UUID> hiddenPlayers = new HashSet<>();
    private final StandinPlayerInventory inventory = new StandinPlayerInventory(this);
    private final StandinInventory enderChest = new StandinInventory(this, 27, "Ender Chest");
    private String displayName;
    private boolean op;
    private boolean online;
    private boolean playedBefore;
    private double health = 20;
    private double maxHealth = 20;
    private int foodLevel = 20;
    private int remainingAir = 300;
    private int maximumAir = 300;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private boolean flying;
    private float walkSpeed = 0.2f;
    private float flySpeed = 0.1f;
    private Scoreboard scoreboard;
    private String playerListHeader = "";
    private String playerListFooter = "";
    private InventoryView openView;

    public StandinPlayer(StandinServer server, String name, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.server = server;
        this.name = name;
        this.displayName = name;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPlayedBefore(boolean playedBefore) {
        this.playedBefore = playedBefore;
    }

    public void grantPermission(String node) {
        permissions.add(node);
    }

    public String getPlayerListHeader() {
        return playerListHeader;
    }

    public String getPlayerListFooter() {
        return playerListFooter;
    }

    @Override
    public String describe() {
        return name;
    }

    public void look(float pitch) {
        location.setPitch(pitch);
    }

    /**
     * The player walks there; a cancelled move leaves them at the event's from, else they end at
     * its to. False when cancelled.
     */
    public boolean move(Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to);
        server.getPluginManager().callEvent(event);
        location = (event.isCancelled() ? event.getFrom() : event.getTo()).clone();
        return !event.isCancelled();
    }

    /**
     * Uncancelled damage lowers the health, not below 0. False when cancelled.
     */
    public boolean damage(EntityDamageEvent.DamageCause cause, double amount) {
        EntityDamageEvent event = new EntityDamageEvent(this, cause, amount);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled())
            return false;
        setHealth(Math.max(0, health - event.getDamage()));
        return true;
    }

    /**
     * Death message to all, then the respawn event; the player comes back at its location with
     * full health, food and air and no fire.
     */
    private void die() {
        // Here the player respawns at once and keeps every item, whereas a real server drops the
        // inventory (unless keepInventory is on) and waits for the client to press respawn.
        PlayerDeathEvent death = new PlayerDeathEvent(this, name + " died");
        server.getPluginManager().callEvent(death);
        if (death.getDeathMessage() != null)
            server.getOutput().print("[server] ", death.getDeathMessage());
        PlayerRespawnEvent respawn = new PlayerRespawnEvent(this, server.getMainWorld().getSpawnLocation());
        server.getPluginManager().callEvent(respawn);
        location = respawn.getRespawnLocation().clone();
        health = maxHealth;
        foodLevel = 20;
        remainingAir = maximumAir;
        setFireTicks(0);
    }

    @Override
    public boolean teleport(Location to) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone());
        server.getPluginManager().callEvent(event);
        if (event.isCancelled())
            return false;
        location = event.getTo().clone();
        return true;
    }

    @Override
    public void sendMessage(String message) {
        server.getOutput().print("[" + name + "] ", message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Declared permission defaults are ignored here, whereas Bukkit grants a non-op a node
        // whose default is true and denies an op one whose default is false.
        return op || permissions.contains(permission);
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // Any value is accepted here, whereas Bukkit throws IllegalArgumentException for health
        // below 0 or above the maximum.
        this.health = health;
        if (health <= 0)
            die();
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int level) {
        foodLevel = level;
    }

    @Override
    public int getRemainingAir() {
        return remainingAir;
    }

    @Override
    public void setRemainingAir(int ticks) {
        remainingAir = ticks;
    }

    @Override
    public int getMaximumAir() {
        return maximumAir;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        // This stub only stores the values, whereas Bukkit also stops a flying player when flight
        // is disallowed and throws from setFlying(true) while flight is not allowed.
        allowFlight = flight;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public void setFlying(boolean value) {
        flying = value;
    }

    @Override
    public float getWalkSpeed() {
        return walkSpeed;
    }

    @Override
    public void setWalkSpeed(float value) {
        // Any value is stored here for walk and fly speed alike, whereas Bukkit throws
        // IllegalArgumentException for speeds outside -1 to 1.
        walkSpeed = value;
    }

    @Override
    public float getFlySpeed() {
        return flySpeed;
    }

    @Override
    public void setFlySpeed(float value) {
        flySpeed = value;
    }

    @Override
    public void hidePlayer(Player player) {
        hiddenPlayers.add(player.getUniqueId());
    }

    @Override
    public void showPlayer(Player player) {
        hiddenPlayers.remove(player.getUniqueId());
    }

    @Override
    public boolean canSee(Player player) {
        return !hiddenPlayers.contains(player.getUniqueId());
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public void setPlayerListHeaderFooter(String header, String footer) {
        playerListHeader = header;
        playerListFooter = footer;
    }

    @Override
    public int getPing() {
        return 0;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public Inventory getEnderChest() {
        return enderChest;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    /**
     * Closes what was open before.
     */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        String title = inventory instanceof StandinInventory ? ((StandinInventory) inventory).getTitle() : "Chest";
        openView = new InventoryView(this, inventory, title);
        return openView;
    }

    /**
     * A workbench is a 10-slot inventory (the grid and the result) titled "Crafting".
     */
    @Override
    public InventoryView openWorkbench(Location location, boolean force) {
        // Location and force are ignored here, whereas Bukkit without force returns null unless
        // the location holds a crafting table.
        return openInventory(new StandinInventory(null, 10, "Crafting"));
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView;
    }

    @Override
    public void closeInventory() {
        // No InventoryCloseEvent is fired here, unlike Bukkit.
        openView = null;
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    @Override
    public void updateCommands() {
    }
}
