/*
 * Sets the server list message of the day from two configurable lines and shows those lines in
 * chat. Each ping picks a fresh variant for each line independently, while the command shows the
 * raw configured text.
 */
package io.garrovex.bsb.content.commands.customization;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import org.bukkit.command.Command;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

@CommandSettings(name = "motd", description = "See the server's motd in chat", usage = "motd", permission = "bsb3.motd")
public class MotdCommand extends CommandExecutor implements Listener {


    @Localization
    public String format = "%prefix%Motd: \n%line1%\n%line2%";

    @Localization("line.one")
    public String lineOne = "&6&lJoin now!";

    @Localization("line.two")
    public String lineTwo = "&8A Minecraft Server";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        sender.sendMessage(format.replace("%line1%", lineOne)
                .replace("%line2%", lineTwo));
        return false;
    }

    @EventHandler
    public void onMotd(ServerListPingEvent e) {
        // The two lines are joined with a newline, giving the two-line server list description.
        e.setMotd(getRandomMessage(lineOne) + "\n" + getRandomMessage(lineTwo));
    }

    /**
     * Splits on ":::" and picks one variant at random, then translates color codes. For "A:::B"
     * the array has length 2 and the index comes from the range 0 to 1; text with no separator is
     * used as is.
     */
    private String getRandomMessage(Object message) {
        final String[] splitted = message.toString().split(":::");
        String random = splitted[0];
        if (splitted.length != 1)
            random = splitted[getPlugin().getRandomNumberInRange(0, splitted.length - 1)];
        return getPlugin().getFilter().colorCodes(random);
    }
}
