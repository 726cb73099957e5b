// Stand-in Minecraft server for running the plugin here (not a real server): the console that starts it and reads the console language.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;

/**
 * Starts the stand-in server in a folder with the plugin that plugin.yml on the classpath names,
 * and runs lines of the console language (see README.md). Each line's output is returned and printed.
 */
public class Console {

    private final Output output = new Output();
    private final StandinServer server;
    private final JavaPlugin plugin;
    private boolean stopped;

    /**
     * Other plugins (e.g. "Vault") are bare, enabled plugins added before the real one.
     */
    public Console(File folder, String... otherPluginNames) {
        server = new StandinServer(folder, output);
        Bukkit.setServer(server);
        for (String name : otherPluginNames) {
            JavaPlugin other = new BarePlugin();
            other.init(server, new PluginDescriptionFile(name, "1.0", BarePlugin.class.getName()), new File(folder, "plugins/" + name));
            server.getPluginManager().addPlugin(other);
            other.setEnabled(true);
        }
        PluginDescriptionFile description;
        try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(reader);
            plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the plugin named by plugin.yml", e);
        }
        plugin.init(server, description, new File(folder, "plugins/" + description.getName()));
        server.getPluginManager().addPlugin(plugin);
        plugin.setEnabled(true);
    }

    /**
     * folder = args[0] or "."; further arguments name bare plugins to add. Reads lines until
     * "stop" or the end of input, then disables the plugin and exits.
     */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : ".");
        Console console = new Console(folder, args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[0]);
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null && !line.trim().equals("stop"))
            console.run(line);
        console.stop();
        // bStats keeps a thread of its own.
        System.exit(0);
    }

    public StandinServer getServer() {
        return server;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    /**
     * Disables the plugin, once.
     */
    public void stop() {
        if (stopped)
            return;
        stopped = true;
        plugin.setEnabled(false);
    }

    /**
     * Runs one line and returns what it printed, colour codes removed. A failing line prints
     * "[console] error: ..." and the console goes on.
     */
    public List<String> run(String line) {
        output.take();
        try {
            execute(line);
        } catch (LineError e) {
            output.print("[console] error: ", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            output.print("[console] error: ", e.toString().split("\n")[0]);
        }
        return output.take();
    }

    private void execute(String line) {
        String trimmed = line.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("#"))
            return;
        String[] words = trimmed.split("\\s+");
        if (words[0].endsWith(":")) {
            String who = words[0].substring(0, words[0].length() - 1);
            String text = trimmed.substring(words[0].length()).trim();
            if (who.equalsIgnoreCase("console")) {
                if (!text.startsWith("/"))
                    throw new LineError("the console only types commands (/...)");
                server.dispatchCommand(server.getConsoleSender(), text.substring(1));
            } else if (text.startsWith("/")) {
                online(who).performCommand(text.substring(1));
            } else {
                server.chat(online(who), text);
            }
            return;
        }
        switch (words[0]) {
            case "join":
                if (server.getPlayer(argument(words, 1)) != null)
                    throw new LineError(words[1] + " is already online");
                server.join(words[1], words.length > 2 && words[2].equalsIgnoreCase("op"));
                break;
            case "quit":
                server.quit(online(argument(words, 1)));
                break;
            case "perm":
                online(argument(words, 1)).grantPermission(argument(words, 2));
                break;
            case "tab":
                tab(online(argument(words, 1)), line);
                break;
            case "hold":
                online(argument(words, 1)).setItemInHand(new ItemStack(Material.valueOf(argument(words, 2).toUpperCase()),
                        words.length > 3 ? Integer.parseInt(words[3]) : 1));
                break;
            case "move": {
                StandinPlayer player = online(argument(words, 1));
                Location to = player.getLocation();
                to.setX(Double.parseDouble(argument(words, 2)));
                to.setY(Double.parseDouble(argument(words, 3)));
                to.setZ(Double.parseDouble(argument(words, 4)));
                if (!player.move(to))
                    output.print("move cancelled");
                break;
            }
            case "look":
                online(argument(words, 1)).look(Float.parseFloat(argument(words, 2)));
                break;
            case "damage":
                if (!online(argument(words, 1)).damage(EntityDamageEvent.DamageCause.valueOf(argument(words, 2).toUpperCase()),
                        Double.parseDouble(argument(words, 3))))
                    output.print("damage cancelled");
                break;
            case "throw":
                throwEnderPearl(online(argument(words, 1)));
                break;
            case "interact": {
                PlayerInteractEvent event = new PlayerInteractEvent(online(argument(words, 1)));
                server.getPluginManager().callEvent(event);
                if (event.isCancelled())
                    output.print("interact cancelled");
                break;
            }
            case "click":
                click(online(argument(words, 1)), Integer.parseInt(argument(words, 2)));
                break;
            case "world":
                if (!online(argument(words, 1)).teleport(server.getOrCreateWorld(argument(words, 2)).getSpawnLocation()))
                    output.print("teleport cancelled");
                break;
            case "ping":
                output.print(server.ping());
                break;
            case "wait":
                server.getScheduler().tick(Long.parseLong(argument(words, 1)));
                break;
            case "show":
                if (argument(words, 1).equals("world"))
                    showWorlds();
                else
                    show(online(words[1]));
                break;
            case "stop":
                stop();
                break;
            default:
                throw new LineError("unknown line: " + trimmed);
        }
    }

    /**
     * Everything after the label is split on single spaces, so a trailing space gives an empty
     * last argument.
     */
    private void tab(StandinPlayer player, String line) {
        int slash = line.indexOf('/');
        if (slash < 0)
            throw new LineError("tab needs a /command");
        String text = line.substring(slash + 1);
        int space = text.indexOf(' ');
        String label = space < 0 ? text : text.substring(0, space);
        String[] args = space < 0 ? new String[0] : text.substring(space + 1).split(" ", -1);
        Command command = server.getCommandMap().getCommand(label);
        if (command == null) {
            output.print("Unknown command");
            return;
        }
        List<String> offered = command.tabComplete(player, label, args);
        if (offered != null) {
            for (String completion : offered)
                output.print(completion);
        }
    }

    /**
     * The pearl starts at the player; after the launch event it is told whether the player rides
     * it, then it lands and drops its riders.
     */
    private void throwEnderPearl(StandinPlayer player) {
        StandinEnderPearl pearl = new StandinEnderPearl(player, player.getLocation());
        ProjectileLaunchEvent event = new ProjectileLaunchEvent(pearl);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled())
            output.print("throw cancelled");
        else if (pearl.getPassengers().contains(player))
            output.print(player.getName() + " rides the ender pearl");
        else
            output.print("the ender pearl flies without a rider");
        pearl.eject();
    }

    /**
     * Uncancelled, the clicked item is taken out of its slot (onto the cursor).
     */
    private void click(StandinPlayer player, int rawSlot) {
        InventoryView view = player.getOpenInventory();
        if (view == null)
            throw new LineError(player.getName() + " has no inventory open");
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            output.print("click cancelled");
            return;
        }
        ItemStack item = event.getCurrentItem();
        if (item == null) {
            output.print("nothing in slot " + rawSlot);
            return;
        }
        event.getClickedInventory().setItem(event.getSlot(), null);
        output.print("took " + describe(item));
    }

    private void show(StandinPlayer player) {
        Location location = player.getLocation();
        output.print(player.getName() + " in " + location.getWorld().getName() + " at " + StandinWorld.position(location)
                + " yaw " + location.getYaw() + " pitch " + location.getPitch());
        output.print("health " + player.getHealth() + "/" + player.getMaxHealth() + ", food " + player.getFoodLevel()
                + ", air " + player.getRemainingAir() + "/" + player.getMaximumAir() + ", fire ticks " + player.getFireTicks());
        output.print("game mode " + player.getGameMode() + ", flight allowed " + player.getAllowFlight() + ", flying "
                + player.isFlying() + ", walk speed " + player.getWalkSpeed() + ", fly speed " + player.getFlySpeed());
        output.print("glowing " + player.isGlowing() + ", op " + player.isOp() + ", display name " + player.getDisplayName());
        StringBuilder hiddenFrom = new StringBuilder();
        for (Player other : server.getOnlinePlayers()) {
            if (!other.canSee(player))
                hiddenFrom.append(hiddenFrom.length() == 0 ? "" : ", ").append(other.getName());
        }
        output.print("hidden from " + (hiddenFrom.length() == 0 ? "nobody" : hiddenFrom));
        StringBuilder passengers = new StringBuilder();
        for (Entity passenger : player.getPassengers())
            passengers.append(passengers.length() == 0 ? "" : ", ").append(((StandinEntity) passenger).describe());
        output.print("passengers " + (passengers.length() == 0 ? "none" : passengers) + ", vehicle "
                + (player.getVehicle() == null ? "none" : player.getVehicle().describe()));
        output.print("velocity " + player.getVelocity().getX() + " " + player.getVelocity().getY() + " " + player.getVelocity().getZ());
        output.print("tab header \"" + escape(player.getPlayerListHeader()) + "\", footer \"" + escape(player.getPlayerListFooter()) + "\"");
        Team team = player.getScoreboard() == null ? null : player.getScoreboard().getEntryTeam(player.getName());
        output.print(team == null ? "team none" : "team " + team.getName() + ", prefix \"" + team.getPrefix() + "\", suffix \"" + team.getSuffix() + "\"");
        showItems("inventory", player.getInventory());
        PlayerInventory inventory = player.getInventory();
        output.print("helmet " + describe(inventory.getHelmet()) + ", chestplate " + describe(inventory.getChestplate())
                + ", leggings " + describe(inventory.getLeggings()) + ", boots " + describe(inventory.getBoots()));
        output.print("off hand " + describe(inventory.getItemInOffHand()));
        showItems("ender chest", player.getEnderChest());
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            output.print("open nothing");
        } else {
            output.print("open \"" + view.getTitle() + "\"");
            showItems("open", view.getTopInventory());
        }
    }

    /**
     * One line per filled slot: "<what> <slot>: <item>"; "<what> empty" when all are empty.
     */
    private void showItems(String what, Inventory inventory) {
        boolean empty = true;
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                output.print(what + " " + slot + ": " + describe(item));
                empty = false;
            }
        }
        if (empty)
            output.print(what + " empty");
    }

    private void showWorlds() {
        for (StandinWorld world : server.getStandinWorlds()) {
            output.print(world.getName() + ": time " + world.getTime() + ", storm " + world.hasStorm() + ", thundering " + world.isThundering());
            for (String event : world.getEvents())
                output.print(world.getName() + ": " + event);
        }
    }

    /**
     * e.g. LEATHER_HELMET x1 colour #FF0000, name "Hat", lore ["a", "b"]; "none" for nothing or AIR.
     */
    private static String describe(ItemStack item) {
        if (item == null || item.getType() == Material.AIR)
            return "none";
        StringBuilder text = new StringBuilder(item.getType() + " x" + item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta instanceof LeatherArmorMeta)
            text.append(" colour ").append(String.format("#%06X", ((LeatherArmorMeta) meta).getColor().asRGB()));
        if (meta.hasDisplayName())
            text.append(", name \"").append(meta.getDisplayName()).append("\"");
        if (meta.getLore() != null)
            text.append(", lore ").append(meta.getLore());
        return text.toString();
    }

    private static String escape(String text) {
        return text == null ? "null" : text.replace("\n", "\\n");
    }

    private StandinPlayer online(String name) {
        StandinPlayer player = server.getPlayer(name);
        if (player == null)
            throw new LineError(name + " is not online");
        return player;
    }

    private static String argument(String[] words, int index) {
        if (index >= words.length)
            throw new LineError(words[0] + " needs more arguments");
        return words[index];
    }

    /**
     * A line of the console language that cannot run; only its message is printed.
     */
    private static class LineError extends RuntimeException {

        LineError(String message) {
            super(message);
        }
    }

    /**
     * Another plugin (e.g. "Vault") present and enabled, with nothing in it.
     */
    private static class BarePlugin extends JavaPlugin {
    }
}
