/*
 * Shows the plugin's chat prefix and, for players with the change permission, replaces it. The new
 * prefix is stored both in the live Config object and in the theme.prefix entry of the config
 * file, then saved.
 */
package io.garrovex.bsb.content.commands.customization;

import io.garrovex.bsb.core.Config;
import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.annotations.WorkInProgress;

import org.bukkit.command.Command;

/**
 * <p>View and configure the plugin's prefix</p>
 */
@WorkInProgress
@CommandSettings(name = "prefix", description = "View and change the plugin prefix", usage = "prefix (prefix)", permission = "bsb3.prefix")
public class PrefixCommand extends CommandExecutor {
    
    @Localization
    public String current = "%prefix%Current prefix is: &r%current%";

    @Localization
    public String changed = "%prefix%Changed prefix";

    @Permission("prefix_change")
    public String changePrefix = "bsb3.prefix.change";
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Config config = getPlugin().getConfig();

        // With no arguments the command only displays the current prefix, which needs no extra
        // permission.
        if (args.length == 0) {
            sender.sendMessage(this.current.replace("%current%", config.prefix));
            return false;
        }
        if (!sender.hasPermission(changePrefix))
            return false;
        // All arguments are joined into one prefix, so it may contain spaces.
        String newPrefix = getPlugin().join(args);
        // Updating the field as well as the file means the new value is read from the Config
        // object without reloading the file.
        config.prefix = newPrefix;
        config.getConfig().get().set("theme.prefix", newPrefix);
        config.save();

        sender.sendMessage(this.changed.replace("%new%", newPrefix));

        return false;
    }
}
