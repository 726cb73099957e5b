/*
 * Handles the skull command. With no argument the owner is the sender's account name. With one
 * argument the owner is the typed name, which requires permission_skullOthers. The recipient and
 * owner are then passed to giveSkull.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.core.command.annotations.WorkInProgress;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.command.Command;

@WorkInProgress
@CommandSettings(name = "skull", description = "skull a specific player", usage = "skull [player]", onlyForPlayer = true, permission = "bsb3.skull.self", tabCompleter = PlayerFirstArgument.class)
public class SkullCommand extends CommandExecutor {


    @Setting
    public String lang_skull_self = "%prefix%Here, take your skull";
    @Setting
    public String lang_skull_other = "%prefix%Here take the skull of %owner%";
    @Setting
    public String lang_noSkullInYourHand = "%prefix%&cYou need to hold a skull in your main hand";
    @Setting
    public String settings_itemSettings_title = "&fSkull of %owner%";

    @Setting
    public String permission_skullOthers = "bsb3.skull.others";
    @Setting
    public String permissions_createSkullIfNoSkullInHand = "bsb3.skull.createSkull";


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            // Uses getName, the account name, not the display name, so a nickname has no effect.
            giveSkull(sender, sender.getPlayer().getName());
            return false;
        }
        if (args.length == 1) {
            // Without the permission the command ends with no message.
            if (!sender.hasPermission(permission_skullOthers)) {
                return false;
            }
            giveSkull(sender, args[0]);
            return false;
        }

        // More than one argument returns true.
        return true;
    }

    /**
     * Called with the sender as recipient and the owner name already chosen by onCommand.
     */
    public void giveSkull(CommandSender to, String owner) {

    }


}
