/*
 * Handles the plugin's maintenance command and its automatic updates. A repeating task started in
 * init polls the update manager and, when a newer version exists, downloads it through the shared
 * update method. The "update" subcommand runs the same check on demand and reports each result to
 * the sender. The "localizations" subcommand searches the loaded localization file. Tab completion
 * offers the two subcommand names.
 */
package io.garrovex.bsb.content.commands.customization;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Comment;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.utils.exception.BestServerBasicsException;
import io.garrovex.bsb.utils.serialization.yaml.SaveableYamlConfiguration;
import io.garrovex.bsb.utils.update.VersionChecker;
import io.garrovex.bsb.utils.update.VersionCheckerResult;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.TabCompleter;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

@CommandSettings(name = "bsb", description = "Update and configure the plugin", usage = "bsb [update]", permission = "bsb3.bsb", tabCompleter = BsbCommand.class)
public class BsbCommand extends CommandExecutor implements TabCompleter, Listener {

    @Localization("update.version.check")
    public String updatingVersionCheck = "%prefix%Checking for &supdates&p...";

    @Localization("update.version.up_to_date")
    public String updatingVersionUpToDate = "%prefix%BestServerBasics is &sup to date&p.";

    @Localization("update.version.found")
    public String updatingVersionFound = "%prefix%An &supdate is available&p for download! %old% ➜ &s&l%new%";

    @Comment("Disable the broadcast by setting it to 'none'")
    @Localization("update.version.broadcast")
    public String broadcast = "%prefix%BestServerBasics just &supdated&p! %old% ➜ &s&l%new%";

    @Localization("error.update.version")
    public String versionError = "%error%An error occurred while &ylooking&x for an update.";

    @Localization("error.update.apply")
    public String applyError = "%error%An error occurred while &ydownloading&x an update.";

    @Permission("update")
    public String updatePlugin = "bsb3.bsb.update";

    @Setting("automatic_update.enabled")
    public boolean autoUpdate = true;

    /**
     * Default is 20 * 60 * 60 = 72000 ticks, one hour.
     */
    @Comment("In ticks. Twenty ticks = one second. Needs to be at least 200")
    @Setting("automatic_update.check_interval")
    public int checkInterval = 20 * 60 * 60;

    @Setting("reload_after_update")
    public boolean reloadAfterUpdate = true;


    @Override
    public String init(Command command) {
        // Any value of 200 or less, including zero or negative, is replaced by the one hour
        // default before the task is scheduled.
        if (this.checkInterval <= 200)
            this.checkInterval = 20 * 60 * 60;
        if (autoUpdate) {
            // The task runs on the main thread, first after checkInterval ticks and then every
            // checkInterval ticks; it is only scheduled when autoUpdate is on at init time.
            Bukkit.getScheduler().scheduleSyncRepeatingTask(getPlugin().getPlugin(), () -> {
                VersionChecker versionChecker = getPlugin().getUpdateManager().checkVersion();
                // Only an available update proceeds; failure and up-to-date results are ignored
                // silently here, unlike the manual command.
                if (versionChecker.getResult() != VersionCheckerResult.UPDATE_AVAILABLE)
                    return;
                String oldVersion = getPlugin().getPlugin().getDescription().getVersion();
                String newVersion = versionChecker.getVersion();
                // A null sender means no one gets a direct error message, so failures are only
                // logged.
                update(null, oldVersion, newVersion);
            }, this.checkInterval, this.checkInterval);
        }
        return super.init(command);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A bare "bsb" or any unknown first argument returns true, which Bukkit takes as handled
        // and so shows no usage text.
        if (args.length == 0)
            return true;
        if (args[0].equalsIgnoreCase("update")) {
            // Without the update permission the command stops here; any denial message depends on
            // hasPermission.
            if (!sender.hasPermission(this.updatePlugin))
                return false;
            sender.sendMessage(this.updatingVersionCheck);
            VersionChecker versionChecker = getPlugin().getUpdateManager().checkVersion();
            // FAIL_SPIGOT and NO_UPDATE each end the command after one message; any other result
            // falls through and is treated as an update to download.
            if (versionChecker.getResult() == VersionCheckerResult.FAIL_SPIGOT) {
                sender.sendMessage(this.versionError);
                return false;
            }
            if (versionChecker.getResult() == VersionCheckerResult.NO_UPDATE) {
                sender.sendMessage(this.updatingVersionUpToDate);
                return false;
            }
            String oldVersion = getPlugin().getPlugin().getDescription().getVersion();
            String newVersion = versionChecker.getVersion();
            sender.sendMessage(this.updatingVersionFound
                    .replace("%old%", oldVersion)
                    .replace("%new%", newVersion));
            update(sender, oldVersion, newVersion);
            return false;
        } else if (args[0].equalsIgnoreCase("localizations")) {
            SaveableYamlConfiguration configuration = getPlugin().getLocalizations().get();
            StringBuilder search = new StringBuilder();
            // Joins every argument after the subcommand with single spaces, so "bsb localizations
            // up to" searches for "up to"; with no further arguments the search is empty and every
            // string entry matches.
            for (int i = 1; i < args.length; i++) {
                search.append(args[i]);
                if (i + 1 != args.length)
                    search.append(" ");
            }
            // Deep key listing reaches nested entries; non-string values such as sections are
            // skipped by the isString check.
            for (String key : configuration.getKeys(true)) {
                if (configuration.isString(key) && configuration.getString(key, "").contains(search)) {
                    sender.sendMessage(key + ": " + configuration.getString(key));
                }
            }
            return false;
        }
        return true;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

    }

    /**
     * Downloads the update, then optionally reloads the server and broadcasts the version change.
     * On a failed download it logs, tells the sender if there is one, and returns before any
     * reload or broadcast.
     */
    private void update(CommandSender sender, String oldVersion, String newVersion) {
        try {
            getPlugin().getUpdateManager().downloadUpdate(oldVersion);
        } catch (BestServerBasicsException e) {
            getPlugin().getPlugin().getLogger().severe("Could not download update");
            e.printStackTrace();
            if (sender != null)
                sender.sendMessage(applyError);
            return;
        }
        if (reloadAfterUpdate)
            Bukkit.reload();
        getPlugin().broadCastMessage(this.broadcast
                .replace("%old%", oldVersion)
                .replace("%new%", newVersion));
    }

    public List<String> onTabComplete(org.bukkit.command.CommandSender commandSender, Command command, String label, String[] args) {
        List<String> s = new LinkedList<>();
        // Suggestions are offered only for the first argument; later positions get an empty list.
        if (args.length == 1) {
            s.add("update");
            s.add("localizations");
        }
        return s;
    }
}
