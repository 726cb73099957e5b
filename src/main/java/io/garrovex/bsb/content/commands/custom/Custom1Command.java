/*
 * A placeholder command that sends one configurable message to whoever runs it; it is marked work
 * in progress and disabled by default in its settings.
 */
package io.garrovex.bsb.content.commands.custom;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.core.command.annotations.WorkInProgress;

import org.bukkit.command.Command;

@WorkInProgress
@CommandSettings(name = "custom1", description = "Change this command for your own use, like a info command or something else", usage = "custom1", enabled = false)
public class Custom1Command extends CommandExecutor {

    @Setting
    public String lang_message = "%prefix%Edit this message as you want";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        // The message is sent as stored, with the %prefix% placeholder left for the sender to
        // resolve.
        sender.sendMessage(lang_message);
        return false;
    }
}
