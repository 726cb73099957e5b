/*
 * Sends the sender the names of all stored kits joined with a configurable separator, or a no-kits
 * error when none exist. The arguments are never read, so any input gives the same listing.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Comment;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.storage.objects.ChangeableKit;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;

@CommandSettings(
        name = "kits",
        description = "Shows a list of kits",
        usage = "kits <name>",
        permission = "none"
)
public class KitsCommand extends CommandExecutor {

    @Localization
    public String message = "%prefix%Kits: %kits%";
    @Comment("Separator used to put the different kits together in a list")
    @Localization
    public String separator = ", ";

    @Localization("error.no_kits")
    public String noKits = "%error%There are &yno&x kits.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        // Names keep the order in which the container returns its kits.
        List<String> kits = getContainer().getKits().stream().map(ChangeableKit::getName).collect(Collectors.toList());

        // With kits starter and pvp and the default separator, %kits% becomes starter, pvp; an
        // empty list sends noKits as is.
        sender.sendMessage(kits.isEmpty() ? noKits : message.replace("%kits%", String.join(separator, kits)));

        // False is returned whatever arguments were typed.
        return false;

    }
}
