/*
 * Central object holding the plugin handle, helper services and loaded configuration, plus small
 * text, random and messaging helpers. Calls must follow the life cycle: load creates folders,
 * loads storage and localizations and builds the Config; enable starts metrics, the economy
 * manager and a storage autosave timer; disable does a last save. Command registration caches one
 * YAML file per category and saves changed files afterwards, and both it and debug rely on fields
 * only load assigns.
 */
package io.garrovex.bsb.core;

import com.google.gson.Gson;

import io.garrovex.bsb.core.command.BestServerBasicsCommand;
import io.garrovex.bsb.core.command.CommandMaster;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.economy.EconomyManager;
import io.garrovex.bsb.core.storage.Storage;
import io.garrovex.bsb.core.teleportation.Teleporter;
import io.garrovex.bsb.utils.InformationCollector;
import io.garrovex.bsb.utils.bStats.bStatsMetrics;
import io.garrovex.bsb.utils.exception.BestServerBasicsException;
import io.garrovex.bsb.utils.serialization.yaml.YamlFile;
import io.garrovex.bsb.utils.update.UpdateManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nullable;

import lombok.Data;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

@Data
public class Core {

    private final JavaPlugin plugin;
    /**
     * These initializers receive this before the constructor body runs, so plugin is still null
     * while each helper is constructed.
     */
    private final InformationCollector informationCollector = new InformationCollector(this);
    private final Filter filter = new Filter(this);

    private final Teleporter teleporter = new Teleporter(this);
    private final Gson gson = new Gson();
    /**
     * register(Listener) appends a class name on every call, even for one already present.
     */
    private final List<String> alreadyAddedListener = new LinkedList<>();
    private final UpdateManager updateManager = new UpdateManager(67227, this);
    private final Map<String, YamlFile> commandCategories = new LinkedHashMap<>();
    private final Storage storage = new Storage(this);
    /**
     * folders, config and localizations are set in load and economyManager in enable; each is null
     * before that.
     */
    private Folder folders;
    private Config config;
    private EconomyManager economyManager;
    private final DynmapManager dynmapManager = new DynmapManager(this);
    private YamlFile configYaml;
    private YamlFile localizations;

    public Core(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Like Arrays.toString without brackets: {a, b} gives "a, b", an empty array an empty string,
     * null the text null.
     */
    public String listToString(Object[] objects) {
        if (objects == null)
            return "null";
        int iMax = objects.length - 1;
        if (iMax == -1)
            return "";

        StringBuilder b = new StringBuilder();
        for (int i = 0; ; i++) {
            b.append(objects[i]);
            if (i == iMax)
                return b.toString();
            b.append(", ");
        }
    }

    /**
     * Either argument order works and both ends are inclusive: (5, 2) is swapped, then nextInt(4)
     * + 2 yields 2 to 5. If max - min + 1 overflows, as for Integer.MIN_VALUE and
     * Integer.MAX_VALUE, the bound becomes 0 and nextInt throws IllegalArgumentException.
     */
    public int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            int temp = min;
            min = max;
            max = temp;
        }
        return ThreadLocalRandom.current().nextInt((max - min) + 1) + min;
    }


    /**
     * getMethod finds only public no-argument methods, inherited included; any exception, a null
     * argument too, gives false.
     */
    public boolean hasMethod(Class<?> classToCheck, String methodName) {
        try {
            classToCheck.getMethod(methodName);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Assumes 20 ticks per second, drops leftover ticks and counts seconds one by one with
     * carries. 1500 ticks are 75 seconds, giving "01:15"; 72000 ticks give "01:00:00". Hours show
     * only when non-zero and are not capped; zero or negative input gives "00:00".
     */
    public String ticksToMinAndSec(int ticks) {
        int seconds = 0;
        int minutes = 0;
        int hours = 0;

        for (int i = 0; i < (ticks / 20); i++) {
            seconds++;
            if (seconds == 60) {
                minutes++;
                seconds = 0;
            }
            if (minutes == 60) {
                hours++;
                minutes = 0;
            }
        }
        String string_seconds = "";
        String string_minutes = "";
        String string_hours = "";
        if (seconds < 10) {
            string_seconds = "0" + seconds;
        } else {
            string_seconds = seconds + "";
        }

        if (minutes < 10) {
            string_minutes = "0" + minutes;
        } else {
            string_minutes = minutes + "";
        }

        if (hours < 10) {
            string_hours = "0" + hours;
        } else {
            string_hours = hours + "";
        }
        if (hours == 0) {
            return string_minutes + ":" + string_seconds;
        } else {
            return string_hours + ":" + string_minutes + ":" + string_seconds;
        }
    }

    /**
     * Variants are separated by ":::" and one is picked uniformly, so "Hi:::Hello" returns either;
     * split drops trailing empty parts, so "Hi:::" has one.
     */
    public String getRandomMessage(Object message) {
        String[] splitted = message.toString().split(":::");
        String random = splitted[0];
        if (splitted.length != 1)
            random = splitted[getRandomNumberInRange(0, splitted.length - 1)];
        return filter.colorCodes(random);
    }

    /**
     * getLastColors returns the § codes in effect at the end; stripping § leaves their letters, so
     * "§aHi §lthere" yields "al".
     */
    public String getLastColorCodes(String input) {
        return ChatColor.getLastColors(input).replaceAll("§", "");
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Bukkit.getOnlinePlayers();
    }

    /**
     * Deduplicates by class name, so another instance of a registered listener class is skipped.
     */
    public void register(Listener eventClass) {
        String s = eventClass.getClass().toString();
        if (!alreadyAddedListener.contains(s))
            plugin.getServer().getPluginManager().registerEvents(eventClass, plugin);

        alreadyAddedListener.add(s);
    }

    /**
     * Needs load first for folders and localizations. A BestServerBasicsException from one command
     * is printed and the loop moves on.
     */
    public void register(List<BestServerBasicsCommand> pluginCommands) {
        debug(pluginCommands.size() + " commands in queue");
        debug("§fNAME  §bUSAGE  §6DESCRIPTION  §1PERMISSION  §fALIASES");

        for (BestServerBasicsCommand command : pluginCommands) {
            try {
                String category = command.getCategory();
                YamlFile config = commandCategories.get(category);

                // Each category file is created and loaded once, then reused for later commands
                // and calls.
                if (config == null) {
                    config = new YamlFile(getFolders().getCommands().getPath(), category + ".yml");
                    config.load();
                    commandCategories.put(category, config);
                }

                command.register(config, localizations);

            } catch (BestServerBasicsException e) {
                e.printStackTrace();
            }
        }

        try {
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.updateCommands();
            }
        } catch (NoSuchMethodError e) {
            // updateCommands is missing on older server versions
        }

        // Saving after the loop writes each changed file once, however many commands share its
        // category.
        for (Map.Entry<String, YamlFile> entry : commandCategories.entrySet()) {
            if (entry.getValue().hasChanged()) {
                entry.getValue().save();
            }
        }

        if (localizations.hasChanged()) {
            localizations.save();
        }

        debug("§fNAME  §bUSAGE  §6DESCRIPTION  §1PERMISSION  §fALIASES");
        debug("I loaded every commands. Totally I enabled &e" + BestServerBasicsCommand.getTotalLoadedCommandsCount() + " from " + pluginCommands.size() + " &5possible commands.");

    }

    public void broadCastMessage(String message) {
        broadCastMessage(message, null);
    }

    /**
     * A null world reaches every player, otherwise only those in the same World instance; the
     * console always gets it, and "none" suppresses the message entirely.
     */
    public void broadCastMessage(String message, @Nullable World world) {
        if (isNone(message))
            return;

        for (Player p : getOnlinePlayers()) {

            if (world == null || p.getWorld() == world)
                new CommandSender(this, p).sendMessage(filter.colorCodes(message));
        }
        Bukkit.getConsoleSender().sendMessage(filter.colorCodes(message));
    }

    public boolean isNone(Object message) {

        return message.toString().equals("none");
    }


    /**
     * config is only set by load, so this must not run before load.
     */
    public void debug(Object message) {
        if (config.debug)
            Bukkit.getConsoleSender().sendMessage(filter.colorCodes("§5BSB DEBUG > " + message.toString()));
    }

    /**
     * localizations must be loaded before Config is built, since it goes into the constructor, and
     * folders must exist before paths are read from them.
     */
    public void load() throws BestServerBasicsException {
        CommandMaster.setPlugin(plugin);

        folders = new Folder(this);
        getStorage().load();

        localizations = new YamlFile(getFolders().getConfig().getPath(), "localizations.yml");
        localizations.load();

        configYaml = new YamlFile(getFolders().getConfig().getPath(), "config.yml");

        config = new Config(configYaml, localizations);
        config.configure();
    }


    public void enable() {
        new bStatsMetrics(plugin);
        economyManager = new EconomyManager(this);
        // Runs on the server thread after 1200 ticks and every 1200 after, a minute at the 20
        // ticks per second ticksToMinAndSec assumes; storage is written only when changed, and a
        // failed save is printed.
        new BukkitRunnable() {

            @Override
            public void run() {
                try {
                    if (getStorage().hasChanged()) {
                        getStorage().save();
                    }
                } catch (BestServerBasicsException e) {
                    e.printStackTrace();
                }
            }
        }.runTaskTimer(plugin, 1200, 1200);
    }

    /**
     * Final save on shutdown, with the same change check as the timer.
     */
    public void disable() {
        try {
            if (getStorage().hasChanged()) {
                getStorage().save();
            }
        } catch (BestServerBasicsException e) {
            e.printStackTrace();
        }
    }

    public String join(String[] args) {
        return String.join(" ", args);
    }
}
