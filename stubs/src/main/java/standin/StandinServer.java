// Stand-in Minecraft server for running the plugin here (not a real server): the server itself, its players and worlds.
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Runs in a folder (plugins under folder/plugins). Starts with the flat world "world"; players
 * are kept by name for the whole run, so one who comes back has the same UUID and state.
 */
public class StandinServer implements Server {

    private final File folder;
    private final Output output;
    private final StandinPluginManager pluginManager;
    private final StandinScheduler scheduler;
    private final StandinServicesManager servicesManager = new StandinServicesManager();
    private final StandinScoreboard.Manager scoreboardManager = new StandinScoreboard.Manager();
    private final StandinConsoleSender consoleSender;
    /**
     * Plugins reach it by reflection under this name.
     */
    private final StandinCommandMap commandMap = new StandinCommandMap();
    private final Map<String, StandinWorld> worlds = new LinkedHashMap<>();
    private final Map<String, StandinPlayer> players = new LinkedHashMap<>();
    private final Map<String, StandinPlayer> onlinePlayers = new LinkedHashMap<>();

    public StandinServer(File folder, Output output) {
        this.folder = folder;
        this.output = output;
        this.pluginManager = new StandinPluginManager(output);
        this.scheduler = new StandinScheduler(output);
        this.consoleSender = new StandinConsoleSender(output);
        getOrCreateWorld("world");
    }

    public File getFolder() {
        return folder;
    }

    public Output getOutput() {
        return output;
    }

    public StandinCommandMap getCommandMap() {
        return commandMap;
    }

    public StandinWorld getMainWorld() {
        return worlds.get("world");
    }

    public List<StandinWorld> getStandinWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public StandinWorld getOrCreateWorld(String name) {
        StandinWorld world = worlds.get(name);
        if (world == null) {
            world = new StandinWorld(this, name);
            worlds.put(name, world);
        }
        return world;
    }

    /**
     * A new player starts at the main world's spawn; one seen before in this run comes back as
     * they left (hasPlayedBefore true). The join message, unless null, goes to all.
     */
    public StandinPlayer join(String name, boolean op) {
        StandinPlayer player = players.get(name.toLowerCase());
        if (player == null) {
            player = new StandinPlayer(this, name, getMainWorld().getSpawnLocation());
            players.put(name.toLowerCase(), player);
        } else {
            player.setPlayedBefore(true);
        }
        if (op)
            player.setOp(true);
        player.setOnline(true);
        onlinePlayers.put(name.toLowerCase(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null)
            output.print("[server] ", event.getJoinMessage());
        return player;
    }

    public void quit(StandinPlayer player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        player.closeInventory();
        onlinePlayers.remove(player.getName().toLowerCase());
        player.setOnline(false);
        if (event.getQuitMessage() != null)
            output.print("[server] ", event.getQuitMessage());
    }

    /**
     * Uncancelled chat goes to all as "<display name> message".
     */
    public void chat(StandinPlayer player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        // The event's format is ignored here; the real server builds the line with it.
        if (!event.isCancelled())
            output.print("[server] ", "<" + player.getDisplayName() + "> " + event.getMessage());
    }

    /**
     * Runs "label args..." (no slash); tells the sender "Unknown command" when no command has
     * that label.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine))
            return true;
        sender.sendMessage("Unknown command");
        return false;
    }

    /**
     * The MOTD a client listing the server is shown.
     */
    public String ping() {
        ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
        pluginManager.callEvent(event);
        return event.getMotd();
    }

    @Override
    public String getName() {
        return "Standin";
    }

    @Override
    public String getVersion() {
        return "git-Standin-1 (MC: 1.16.5)";
    }

    @Override
    public boolean getOnlineMode() {
        return true;
    }

    @Override
    public Collection<StandinPlayer> getOnlinePlayers() {
        return new ArrayList<>(onlinePlayers.values());
    }

    @Override
    public StandinPlayer getPlayer(String name) {
        // Exact name only, ignoring case; Bukkit's getPlayer(String) also falls back to the
        // closest online name starting with it.
        return onlinePlayers.get(name.toLowerCase());
    }

    @Override
    public StandinPlayer getPlayer(UUID id) {
        for (StandinPlayer player : onlinePlayers.values()) {
            if (player.getUniqueId().equals(id))
                return player;
        }
        return null;
    }

    @Override
    public World getWorld(String name) {
        // Case-sensitive in this stub; Bukkit looks worlds up ignoring case.
        return worlds.get(name);
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<World>(worlds.values());
    }

    @Override
    public StandinPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StandinScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public StandinServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public StandinScoreboard.Manager getScoreboardManager() {
        return scoreboardManager;
    }

    @Override
    public StandinConsoleSender getConsoleSender() {
        return consoleSender;
    }

    @Override
    public File getUpdateFolderFile() {
        return new File(folder, "plugins/update");
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is taken here; Bukkit throws IllegalArgumentException unless the size is a
        // multiple of 9.
        return new StandinInventory(owner, size, title);
    }

    /**
     * Only says that it was asked.
     */
    @Override
    public void reload() {
        consoleSender.sendMessage("Reload requested");
    }
}
