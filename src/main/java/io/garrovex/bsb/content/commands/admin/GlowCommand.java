/*
 * Toggles the glowing flag of a player entity, for the sender or, with the glow_others permission,
 * for another online player. The state is read from and written to the Bukkit Player itself rather
 * than to plugin storage. init checks that the server API offers isGlowing before the command is
 * set up.
 */
package io.garrovex.bsb.content.commands.admin;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.tabCompleter.PlayerFirstArgument;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

@CommandSettings(
        name = "glow",
        description = "Toggle someone's glow mode",
        usage = "glow [player]",
        permission = "bsb3.glow",
        tabCompleter = PlayerFirstArgument.class
)
public class GlowCommand extends CommandExecutor {

    @Localization("yourself.enabled")
    public String yourselfEnabled = "%prefix%You &sglow&p now.";
    @Localization("yourself.disabled")
    public String yourselfDisabled = "%prefix%You &sstopped&p glowing.";
    @Localization("someone.enabled")
    public String someoneEnabled = "%prefix%%playerName% is now &sglowing&p.";
    @Localization("someone.disabled")
    public String someoneDisabled = "%prefix%%playerName% is &sstopped&p glowing";
    @Permission("glow_others")
    public String glowOthers = "bsb3.glow.others";

    /**
     * If Entity lacks an isGlowing method, this returns the explanatory text instead of delegating
     * to super.init.
     */
    @Override
    public String init(Command command) {
        if (!getPlugin().hasMethod(Entity.class, "isGlowing"))
            return "Glowing isn't supported in this version";
        return super.init(command);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // This follows the same argument pattern as freeze. No argument toggles the sender, and
        // the console gets true with no message. One argument needs the permission and an online
        // target. More arguments return true.
        if (args.length == 0) {
            if (!sender.isPlayer()) return true;
            glow(sender);
            return false;
        } else if (args.length == 1) {
            if (!sender.hasPermission(glowOthers))
                return false;
            CommandSender target = new CommandSender(getPlugin(), Bukkit.getPlayer(args[0]));
            if (target.isOffline()) {
                sender.sendOfflinePlayer(args[0]);
                return false;
            }
            // Targeting yourself uses the self path so you get only the personal message.
            if (target.equals(sender)) {
                glow(sender);
                return false;
            }

            glow(target);

            // The issuer's message is picked by reading isGlowing after the toggle, while the
            // target has already been told by glow.
            if (target.getPlayer().isGlowing()) {
                sender.sendMessage(getPlugin().getFilter().playerNames(someoneEnabled, target));
            } else {
                sender.sendMessage(getPlugin().getFilter().playerNames(someoneDisabled, target));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Flips the entity's glowing flag and sends the matching message to the player whose state
     * changed.
     */
    private void glow(CommandSender sender) {
        Player p = sender.getPlayer();
        if (p.isGlowing()) {
            p.setGlowing(false);
            sender.sendMessage(yourselfDisabled);
        } else {
            p.setGlowing(true);
            sender.sendMessage(yourselfEnabled);
        }
    }

}
