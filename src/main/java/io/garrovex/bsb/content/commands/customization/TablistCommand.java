/*
 * Sets each player's tab list header and footer from configurable templates and shows those
 * templates in chat. Templates are filled per player on join and for everyone online at init.
 */
package io.garrovex.bsb.content.commands.customization;

import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

@CommandSettings(name = "tablist", description = "See the servers tablist in chat", usage = "tablist", permission = "bsb3.tablist")
public class TablistCommand extends CommandExecutor implements Listener {

    @Localization
    public String message = "%prefix%Current Tablist: \n&r%header%\n&7(all players)&r\n%footer%";


    @Localization
    public static String header = "\n&sWelcome &s&l%playerName%!\n&pHave fun!\n";


    @Localization
    public static String footer = "                                        ";

    @Override
    public String init(Command command) {
        // Covers players already online when the command starts, for example after a reload.
        for (Player p : Bukkit.getOnlinePlayers())
            setTablist(getPlugin(), p);
        return super.init(command);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        sender.sendMessage(message.replace("%header%", header)
                .replace("%footer%", footer));
        return false;
    }


    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        setTablist(getPlugin(), e.getPlayer());
    }

    /**
     * Each call picks a fresh random variant of the header and footer and fills in that player's
     * name placeholders.
     */
    public static void setTablist(Core core, Player player) {
        player.setPlayerListHeaderFooter(
                core.getFilter().playerNames(core.getRandomMessage(header), player),
                core.getFilter().playerNames(core.getRandomMessage(footer), player));
    }

}
