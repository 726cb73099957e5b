/*
 * Sets a player's food level to 30. With no argument it feeds the sender; with one argument it
 * feeds a named online player, which needs feed_others. Feeding someone else messages both
 * players, each message carrying the other player's name. Feeding yourself sends one confirmation.
 * Wrong argument counts, and a console sender with no argument, return true without feeding
 * anyone.
 */
package io.garrovex.bsb.content.commands.cheat;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

@CommandSettings(name = "feed",
        description = "Feed a specific player",
        usage = "feed [player]",
        permission = "bsb3.feed",
        tabCompleter = PlayerFirstArgument.class
)
public class FeedCommand extends CommandExecutor {

    @Localization("someone.fed")
    public String fedSomeone = "%prefix%&s%playerName%&p got fed by you.";
    @Localization("someone.fed_you")
    public String someoneFedYou = "%prefix%&s%playerName%&p fed you.";
    @Localization("fed_yourself")
    public String fedYourself = "%prefix%You have &sfed&p yourself.";

    @Permission("feed_others")
    public String feedOthers = "bsb3.feed.others";


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // /feed
        if (args.length == 0) {
            if (!sender.isPlayer())
                return true;
            feedPlayer(sender);
            sender.sendMessage(fedYourself);
            return false;
        }
        // /feed <Player>
        if (args.length == 1) {
            // Without the permission this returns false silently.
            if (!sender.hasPermission(feedOthers))
                return false;
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // Targeting yourself takes the self path, so you don't receive both the "fed someone"
            // and the "fed you" messages about yourself.
            if (target.equals(sender)) {
                feedPlayer(sender);
                sender.sendMessage(fedYourself);
                return false;
            }
            feedPlayer(target);
            // Each side is passed the other party, so when A feeds B, A's text is filled with B's
            // name and B's text (next line) with A's name.
            sender.sendFilteredPlayerNameMessage(fedSomeone, target);
            target.sendFilteredPlayerNameMessage(someoneFedYou, sender);
            return false;
        }
        return true;
    }

    private void feedPlayer(CommandSender sender) {
        Player p = sender.getPlayer();
        // The level is set to a fixed value, not added to, so feeding a full player changes
        // nothing.
        p.setFoodLevel(30);
    }
}
