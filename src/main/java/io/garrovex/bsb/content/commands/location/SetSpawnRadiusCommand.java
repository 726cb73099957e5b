/*
 * Changes the radius around the spawn from a command. Exactly one argument is parsed as an
 * integer. A bad number gets the invalid-number message. A good number replaces the static radius,
 * is saved to the category file and is sent back to the sender.
 */
package io.garrovex.bsb.content.commands.location;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Comment;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Setting;

import org.bukkit.command.Command;

@CommandSettings(
        name = "setspawnradius",
        description = "Set the radius around the spawn in which players land",
        usage = "setspawnradius <radius>",
        permission = "bsb3.setspawnradius"
)
public class SetSpawnRadiusCommand extends CommandExecutor {

    /**
     * Static because SpawnCommand reads it for every teleport to the spawn.
     */
    @Comment("Players sent to the spawn land at a random point within this many blocks of it. 0 lands them on the spawn itself")
    @Setting("radius")
    public static int radius = 0;

    @Localization
    public String message = "%prefix%Spawn radius has been &sset&p to &s%radius%&p.";

    /**
     * The new radius applies at once and is written to the category file, so it also holds after
     * a restart.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 1)
            return true;
        try {
            // When parsing throws, the assignment never happens, so the old radius stays in
            // effect.
            radius = Integer.parseInt(args[0]);
        } catch (NumberFormatException e) {
            sender.sendMessage(getPlugin().getConfig().langInvalidNumber.replace("%input%", args[0]));
            return false;
        }
        // The key matches the one the Setting reads, for example setspawnradius.radius: 5 in
        // commands/location.yml, so the next load picks up the same value.
        getConfig().get().set(getCommandDto().getName() + ".radius", radius);
        getConfig().save();
        // Appending an empty string turns the int into text for the placeholder.
        sender.sendMessage(message.replace("%radius%", radius + ""));
        return false;
    }
}
