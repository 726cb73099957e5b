/*
 * Kills the sending player, tells them and broadcasts a message, and hides the server's death
 * message for that one death. onCommand and onDeath share the static suiciders list of UUID
 * strings: the command adds an entry and the death handler removes it.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

@CommandSettings(name = "suicide", description = "Commit suicide", usage = "suicide", onlyForPlayer = true, permission = "none")
public class SuicideCommand extends CommandExecutor implements Listener {


    /**
     * Holds the UUIDs, as strings, of players whose command-caused death is still pending.
     */
    static List<String> suiciders = new LinkedList<>();

    @Localization
    public String message = "%prefix%You haven't said good bye to us ;(";
    @Localization
    public String broadcast = "%prefix%Today &s%playerName%&p said bye bye to our lovely world.";


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player p = sender.getPlayer();
        // Listed first, so onDeath hides the server's death message for this death.
        suiciders.add(p.getUniqueId().toString());
        p.setHealth(0D);
        sender.sendMessage(message);
        // Names are filled in before colour codes are converted, so codes in the template and in
        // the inserted names are both translated.
        getPlugin().broadCastMessage(getPlugin().getFilter().colorCodes(getPlugin().getFilter().playerNames(broadcast, sender)));
        return false;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        if (suiciders.contains(p.getUniqueId().toString())) {
            e.setDeathMessage(null);
            // Removing the entry means later deaths of the same player keep their normal message.
            suiciders.remove(p.getUniqueId().toString());
        }
    }
}
