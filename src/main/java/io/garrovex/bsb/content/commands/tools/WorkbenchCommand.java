/*
 * Opens a crafting window that needs no crafting table block, either for the sender or, given a
 * name and the workbench_others permission, for another online player, and reports who it was
 * opened for.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "workbench", description = "Open a workbench for a player", usage = "workbench [player]", permission = "none", tabCompleter = PlayerFirstArgument.class, aliases = {"wb", "craft"})
public class WorkbenchCommand extends CommandExecutor {

    @Localization
    public String yourself = "%prefix%Opened a &sworkbench&p.";
    @Localization
    public String someone = "%prefix%Opened a &sworkbench&p for &s%playerName%&p.";

    @Permission("workbench_others")
    public String workbenchOthers = "bsb3.workbench.others";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            // A console sender without arguments has nobody to open it for, so it returns true
            // without opening anything.
            if (!sender.isPlayer()) return true;
            workbench(sender);
        } else if (args.length == 1) {
            if (!sender.hasPermission(workbenchOthers)) return false;

            // Bukkit.getPlayer returns null when no online player matches, and the wrapper then
            // reports isOffline.
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }

            // Naming oneself takes the self path, so only the 'yourself' message is sent.
            if (target.equals(sender)) {
                workbench(sender);
                return false;
            }

            workbench(target);

            // The target has already received the 'yourself' message from workbench; this tells
            // the sender, with %playerName% filled from the target.
            sender.sendMessage(getPlugin().getFilter().playerNames(someone, target));
        } else return true;
        return false;
    }

    private void workbench(CommandSender sender) {
        Player p = sender.getPlayer();

        // Closes whatever inventory the player has open before the new one is opened.
        p.closeInventory();
        // A null location means the player's own position, and true forces the window open even
        // with no crafting table there.
        p.openWorkbench(null, true);

        sender.sendMessage(this.yourself);
    }


}
