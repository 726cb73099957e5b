/*
 * Gives players tab list prefixes and suffixes by permission groups read from the command's config
 * file. On init it writes a template groups section if none exists, creates one scoreboard, loads
 * the groups into a static list and applies them to online players; each join applies them again.
 * The scoreboard and group list are static so the static set method can be called with just a Core
 * and a player. A player gets the first group, in config order, whose permission they hold.
 */
package io.garrovex.bsb.content.commands.customization;

import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.utils.serialization.yaml.YamlFile;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;

@CommandSettings(name = "groups", usage = "groups", description = "List all groups", permission = "bsb3.groups")
public class GroupsCommand extends CommandExecutor implements Listener {


    private static final String PREFIX = "GROUPS-DEBUGGER >>> ";
    /**
     * Filled by initGroups in the order of the config keys, which is also the order set uses to
     * pick a player's group.
     */
    static List<Group> groups = new LinkedList<>();

    static Scoreboard scoreboard;

    public static Scoreboard getScoreboard() {
        return scoreboard;
    }

    /**
     * Puts the player on the shared scoreboard, then applies only the first group whose permission
     * they hold; players with none of the permissions get the scoreboard but no group.
     */
    public static void set(Core core, Player p) {
        p.setScoreboard(getScoreboard());
        for (Group g : groups) {
            // The no-message check keeps players from being told they lack each group permission
            // they fail.
            if (new CommandSender(core, p).hasPermissionWithNoMessage(g.getPermission())) {
                g.set(p);
                break;

            }
        }
    }

    @Localization
    public String format = "%prefix%Here is a list of all groups: %groups%";

    @Override
    public String init(Command command) {


        // The template must exist before initGroups, which reads the groups section directly.
        initDefaultConfig();


        try {
            // If the scoreboard manager is not yet available this fails, init returns the
            // explanation string and groups are not loaded or applied.
            scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
            getPlugin().debug(PREFIX + "Created Scoreboard, everything fine");
        } catch (NullPointerException e) {
            e.printStackTrace();
            getPlugin().debug(PREFIX + "I tried to make a scoreboard, but I couldn't, because the plugin initialized to early. Reload and the command will implement correctly");
            return "Plugin got initialized to early, could not create a scoreboard. Did you put \"load: STARTUP\" in the plugin.yml? It doesn't matter, just reload again";
        }
        // Groups are loaded only after the scoreboard exists, and players are assigned only after
        // both.
        initGroups();

        for (Player all : Bukkit.getOnlinePlayers()) {
            set(getPlugin(), all);
        }

        return super.init(command);
    }

    private void initDefaultConfig() {

        YamlFile config = getConfig();
        // The template is written only when the section is absent, so existing groups are never
        // overwritten.
        if (config.get().getConfigurationSection("groups.groups") == null) {
            getPlugin().debug(PREFIX + "§cgroups section does not exist, creating it for you, that you have a template^^. If you just want to remove the feature, disable the command");
            LinkedList<String> comments = new LinkedList<>();
            comments.add("This is not a permission system, it will only set prefix and suffix for a player on the tablist, not more. It will also sort the groups");
            comments.add("A group name should not be longer then 10 characters, otherwise it won't work. If you don't know why a group does not get added, activate the debugger in the config and follow the purple text when loading");

            config.get().setComments("groups.groups", comments);

            config.get().set("groups.groups.Admin.prefix", "&cAdmin &7| &c");
            config.get().set("groups.groups.Admin.suffix", "");
            config.get().set("groups.groups.Admin.perm", "bsb3.groups.admin");

            config.get().set("groups.groups.Default.prefix", "&2");
            config.get().set("groups.groups.Default.suffix", "");
            config.get().set("groups.groups.Default.perm", "none");
            config.save();


        }

    }

    private void initGroups() {

        getPlugin().debug(PREFIX + "Now loading all groups");

        // Each direct child of groups.groups is one group; its name is the key.
        for (String groupName : getConfig().get().getConfigurationSection("groups.groups").getKeys(false)) {
            try {
                String prefix = this.getValue(groupName, "prefix");
                String suffix = this.getValue(groupName, "suffix");
                String permission = this.getValue(groupName, "perm");

                Group g = new Group(getPlugin(), groupName, prefix, suffix, permission);
                groups.add(g);
                getPlugin().debug(PREFIX + "Registered one group " + g);

            } catch (Exception e) {
                getPlugin().debug(PREFIX + "Skipping group, reason: " + e.getMessage());
            }


        }
        getPlugin().debug(PREFIX + "Loaded groupos");

    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) throws NoSuchMethodException {


        StringBuilder groups = new StringBuilder();
        // Lists groups in the same order used for assignment.
        for (Group g : GroupsCommand.groups) {
            groups.append("\n").append(g.getPrefix()).append("Name").append(g.getSuffix()).append(" §7(Perm: ").append(g.getPermission()).append(")");
        }

        sender.sendMessage(format.replace("%groups%", groups));


        return false;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(PlayerJoinEvent e) {
        set(getPlugin(), e.getPlayer());
    }


    /**
     * Builds the path groups.groups.<group>.<value>, for example groups.groups.Admin.perm, and
     * throws for a missing entry so initGroups can skip that group.
     */
    private String getValue(String path, String value) {
        String p = "groups.groups." + path + "." + value;

        String v = getConfig().get().getString(p);
        if (v == null)
            throw new NullPointerException("Value \"" + value + "\" not set, now skipping (" + p + ")");
        return v;
    }
}
