/*
 * Formats join, quit and chat messages from configurable templates and lets players view those
 * templates. Each template goes through getRandomMessage on every use, and the event handlers
 * treat "none" and "null" as special values. The command fills the overview message with one
 * resolved sample of each template.
 */
package io.garrovex.bsb.content.commands.customization;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

@CommandSettings(name = "formatter", description = "See the formatters for chat, join and quit", usage = "formatter", permission = "bsb3.formatter")
public class FormatterCommand extends CommandExecutor implements Listener {


    @Localization
    public String format = "%prefix%Formatters: \n%join%\n%quit%\n%chat%";

    /**
     * Static, unlike the other templates, so it is read through the class name below.
     */
    @Localization("join")
    public static String formatterJoin = "&2+++ &e%playerDisplayName%";

    @Localization("quit")
    public String formatterQuit = "&c--- &e%playerDisplayName%";

    @Localization("chat")
    public String formatterChat = "&2%playerDisplayName%&7: &7%message%";


    /**
     * Sent privately to the joining player, apart from the public join message.
     */
    @Localization("join_message")
    public String joinMessage = "&6Welcome!";


    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        System.out.println(sender.getPlayer().getDisplayName());

        sender.sendFilteredPlayerNameMessage(this.format.replace("%join%", getPlugin()
                .getRandomMessage(FormatterCommand.formatterJoin))
                .replace("%quit%", getPlugin()
                        .getRandomMessage(formatterQuit))
                .replace("%chat%", getPlugin()
                        .getRandomMessage(formatterChat)), sender);
        return false;
    }

    @EventHandler
    public void onMessage(AsyncPlayerChatEvent e) {
        // "none" leaves the chat event untouched, so the server's normal chat format applies.
        String format = getPlugin().getRandomMessage(formatterChat);
        if (format.equalsIgnoreCase("none"))
            return;

        Player p = e.getPlayer();
        // Color codes in the typed text are translated only for players holding the configured
        // color permission.
        if (new CommandSender(getPlugin(), p).hasPermission(getPlugin().getConfig().permissionColorCodes)) {
            e.setMessage(getPlugin().getFilter().colorCodes(e.getMessage()));

        }

        // Player name placeholders are filled in the template before %message% is inserted, so the
        // typed text itself is not run through that name filter.
        String message = getPlugin().getFilter().playerNames(format, p)
                .replace("%message%", e.getMessage())
                .replace("%world%", p.getWorld().getName());
        // The original event is cancelled and the formatted line is broadcast instead, so the chat
        // output comes only from this template.
        e.setCancelled(true);
        getPlugin().broadCastMessage(message);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin(PlayerJoinEvent e) {
        String format = getPlugin().getRandomMessage(formatterJoin);
        // "none" keeps whatever join message the event already has; "null" removes it and also
        // skips the private welcome message.
        if (format.equalsIgnoreCase("none"))
            return;
        if (format.equalsIgnoreCase("null")) {
            e.setJoinMessage(null);
            return;
        }
        Player p = e.getPlayer();

        new CommandSender(getPlugin(), p).sendFilteredPlayerNameMessage(this.joinMessage, new CommandSender(getPlugin(), p));

        e.setJoinMessage(getPlugin().getFilter().playerNames(format, p));
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onQuit(PlayerQuitEvent e) {
        String format = getPlugin().getRandomMessage(formatterQuit);
        if (format.equalsIgnoreCase("none"))
            return;
        if (format.equalsIgnoreCase("null")) {
            e.setQuitMessage(null);
            return;
        }


        Player p = e.getPlayer();
        e.setQuitMessage(getPlugin().getFilter().playerNames(format, p));

    }
}
