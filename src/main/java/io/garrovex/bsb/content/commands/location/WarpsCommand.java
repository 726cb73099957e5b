/*
 * Sends the sender the names of all stored warps joined with a configurable separator, or a
 * no-warps error when none exist. The arguments are never read, so any input gives the same
 * listing.
 */
package io.garrovex.bsb.content.commands.location;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Comment;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.storage.objects.ChangeableNamedLocation;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;

@CommandSettings(
        name = "warps",
        description = "Shows a list of warp locations",
        usage = "warps <name>",
        permission = "none"
)
public class WarpsCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%Warps: %warps%";
    @Comment("Separator used to put the different warps together in a list")
    @Localization
    public String separator = ", ";

    @Localization("error.no_warps")
    public String noWarps = "%error%There are &yno&x warps.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        // Names keep the order in which the container returns its warps.
        List<String> warps = getContainer().getWarps().stream().map(ChangeableNamedLocation::getName).collect(Collectors.toList());

        // With names spawn and shop and the default separator, %warps% becomes spawn, shop; an
        // empty list sends noWarps unchanged.
        sender.sendMessage(warps.isEmpty() ? noWarps : message.replace("%warps%", String.join(separator, warps)));

        // False is returned whatever arguments were typed.
        return false;

    }
}
