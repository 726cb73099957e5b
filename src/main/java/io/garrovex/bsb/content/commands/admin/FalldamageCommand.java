/*
 * Defines an admin command that switches fall damage on or off, either for the whole server or for
 * the world the calling player is in. Both switches live in a shared ChangeableFalldamage object
 * from the container: a global flag and a set of disabled world names. The command writes that
 * object, and the damage listener reads it for every fall. Tab completion offers the enum
 * constants.
 */
package io.garrovex.bsb.content.commands.admin;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.storage.objects.ChangeableFalldamage;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

@CommandSettings(
        name = "falldamage",
        description = "Toggle falldamage on the server or in several worlds",
        usage = "falldamage <selection>",
        permission = "bsb3.falldamage",
        tabCompleter = FalldamageCommand.class
)
public class FalldamageCommand extends CommandExecutor implements Listener, TabCompleter {

    @Localization("global.enabled")
    public String globalEnabled = "%prefix%Enabled falldamage &sglobally&p.";
    @Localization("global.enabled_already")
    public String globalEnabledAlready = "%error%Already &yenabled&x falldamage &yglobally&x.";
    @Localization("global.disabled")
    public String globalDisabled = "%prefix%Disabled falldamage &sglobally&p.";
    @Localization("global.disabled_already")
    public String globalDisabledAlready = "%error%Already &ydisabled&x falldamage &yglobally&x.";

    @Localization("world.enabled")
    public String worldEnabled = "%prefix%Enabled falldamage in &sthis&p world.";
    @Localization("world.enabled_already")
    public String worldEnabledAlready = "%error%Already &yenabled&x falldamage in &ythis world&x.";
    @Localization("world.disabled")
    public String worldDisabled = "%prefix%Disabled falldamage in &sthis world&p.";
    @Localization("world.disabled_already")
    public String worldDisabledAlready = "%error%Already &ydisabled&x falldamage in &ythis world&x.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Anything other than exactly one argument returns true at once, without a message.
        if (args.length != 1) return true;
        Argument argument;
        try {
            // The argument is upper-cased, so "enable_globally" matches ENABLE_GLOBALLY. An
            // unknown word makes valueOf throw, and that also returns true without a message.
            argument = Argument.valueOf(args[0].toUpperCase());
        } catch (IllegalArgumentException e) {
            return true;
        }

        // The console has no world of its own, so only the global switch is open to it.
        if (!sender.isPlayer() && (argument == Argument.ENABLE_IN_THIS_WORLD || argument == Argument.DISABLE_IN_THIS_WORLD)) {
            sender.sendMessage(getPlugin().getConfig().langCommandOnlyForPlayers);
            return false;
        }
        // The world name is null for the console. The check above means the console only reaches
        // the two global cases, which never use it.
        String currentWorld = sender.isPlayer() ? sender.getPlayer().getWorld().getName() : null;
        ChangeableFalldamage falldamage = getContainer().getChangeableFalldamage();
        boolean enabled_globally = falldamage.isGloballyEnabled();
        // The per-world state reads only the disabled-world set and ignores the global flag. A
        // world can therefore count as "enabled" while fall damage is off globally.
        boolean enabled_inWorld = !falldamage.getDisabledWorlds().contains(currentWorld);

        switch (argument) {

            // Each case writes the state only when it would change. A repeated command sends the
            // matching "already" message and leaves the storage untouched.
            case ENABLE_GLOBALLY:
                if (enabled_globally)
                    sender.sendMessage(globalEnabledAlready);
                else {
                    falldamage.setGloballyEnabled(true);
                    sender.sendMessage(globalEnabled);
                }
                break;
            case DISABLE_GLOBALLY:
                if (!enabled_globally)
                    sender.sendMessage(globalDisabledAlready);
                else {
                    falldamage.setGloballyEnabled(false);
                    sender.sendMessage(globalDisabled);
                }
                break;
            case ENABLE_IN_THIS_WORLD:
                if (enabled_inWorld)
                    sender.sendMessage(worldEnabledAlready);
                else {
                    falldamage.removeDisabledWorld(currentWorld);
                    sender.sendMessage(worldEnabled);
                }
                break;
            case DISABLE_IN_THIS_WORLD:
                if (!enabled_inWorld)
                    sender.sendMessage(worldDisabledAlready);
                else {
                    falldamage.addDisabledWorld(currentWorld);
                    sender.sendMessage(worldDisabled);
                }
                break;
            // All four constants are handled above, so this branch is reached only if Argument
            // gains a constant without a case.
            default:
                return true;

        }

        return false;
    }

    /**
     * Fall damage to a player is cancelled if either switch is off. For example, with global on
     * and "world_nether" in the disabled set, falls are cancelled only in that world. With global
     * off, falls are cancelled everywhere.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // Only players are affected; mobs and other entities still take fall damage.
        if (!(e.getEntity() instanceof Player)) return;
        if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
            Player p =  ((Player) e.getEntity());
            ChangeableFalldamage falldamage = getContainer().getChangeableFalldamage();

            if (!falldamage.isGloballyEnabled() || falldamage.getDisabledWorlds().contains(p.getWorld().getName())) {
                e.setCancelled(true);
            }

        }
    }

    /**
     * Only the first argument gets suggestions. The typed prefix is upper-cased before matching,
     * so "en" yields ENABLE_GLOBALLY and ENABLE_IN_THIS_WORLD, always in upper case.
     */
    @Override
    public List<String> onTabComplete(org.bukkit.command.CommandSender commandSender, Command command, String label, String[] args) {
        List<String> completions = new LinkedList<>();
        if (args.length == 1) {
            for (Argument argument : Argument.values()) {
                if (argument.toString().startsWith(args[0].toUpperCase())) completions.add(argument.toString());
            }
        }
        return completions;
    }

    /**
     * The constant names are also the exact words accepted as the command argument, ignoring case.
     */
    enum Argument {
        ENABLE_GLOBALLY,
        DISABLE_GLOBALLY,
        ENABLE_IN_THIS_WORLD,
        DISABLE_IN_THIS_WORLD;
    }
}
