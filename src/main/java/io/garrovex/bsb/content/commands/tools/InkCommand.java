/*
 * Reads or sets the colour of the leather armour in the player's hand. With no argument it reports
 * the current colour as #RRGGBB. With one argument it resolves a name from the colours table or a
 * hex code and applies it unless the armour already has that colour. The same table drives tab
 * completion, so names and hex values offered there are accepted here.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.command.Command;
import org.bukkit.command.TabCompleter;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

@CommandSettings(
        name = "ink",
        description = "Change the color of the leather armor in your hand",
        usage = "ink [color]",
        onlyForPlayer = true,
        tabCompleter = InkCommand.class,
        permission = "bsb3.ink"
)
public class InkCommand extends CommandExecutor implements Listener, TabCompleter {

    @Localization
    public String current = "%prefix%Current color is &s%color%&p.";
    @Localization
    public String changed = "%prefix%Your &sarmor&p has been &sinked&p.";

    @Localization("error.no_armor")
    public String noItem = "%error%You need to have a piece of &yleather armor&x in your hand.";
    @Localization("error.nothing_changed")
    public String nothingChanged = "%error%The armor &yalready&x has that color.";
    @Localization("error.invalid_color")
    public String invalidColor = "%error%&y%color%&x is not a valid color code.";

    /**
     * Keys are upper case, and input is upper-cased before lookup, so red and Red both match;
     * LinkedHashMap keeps this insertion order for tab completion.
     */
    Map<String, Color> colors = new LinkedHashMap<>();

    public InkCommand() {
        // DEFAULT maps to a fixed RGB value instead of a Bukkit constant.
        colors.put("DEFAULT", Color.fromRGB(0xA06540));
        colors.put("WHITE", Color.WHITE);
        colors.put("SILVER", Color.SILVER);
        colors.put("GRAY", Color.GRAY);
        colors.put("BLACK", Color.BLACK);
        colors.put("RED", Color.RED);
        colors.put("MAROON", Color.MAROON);
        colors.put("YELLOW", Color.YELLOW);
        colors.put("OLIVE", Color.OLIVE);
        colors.put("LIME", Color.LIME);
        colors.put("GREEN", Color.GREEN);
        colors.put("AQUA", Color.AQUA);
        colors.put("TEAL", Color.TEAL);
        colors.put("BLUE", Color.BLUE);
        colors.put("NAVY", Color.NAVY);
        colors.put("FUCHSIA", Color.FUCHSIA);
        colors.put("PURPLE", Color.PURPLE);
        colors.put("ORANGE", Color.ORANGE);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        ItemStack itemStack = sender.getPlayer().getItemInHand();
        ItemMeta itemMeta = itemStack.getItemMeta();

        // A null meta, such as empty hand air, also fails instanceof, so it gets the no-armour
        // message.
        if (!(itemMeta instanceof LeatherArmorMeta)) {
            sender.sendMessage(noItem);
            return false;
        }

        LeatherArmorMeta leatherArmorMeta = (LeatherArmorMeta) itemMeta;

        if (args.length == 0) {
            sender.sendMessage(current.replace("%color%", colorToHex(leatherArmorMeta.getColor())));
            return false;
        } else if (args.length == 1) {
            Color color;
            // Named colours are tried before hex, so a name never gets parsed as hex.
            if (colors.containsKey(args[0].toUpperCase())) {
                color = colors.get(args[0].toUpperCase());
            } else {
                try {
                    String arg = args[0];
                    // Only one prefix is stripped: #ff0000 and 0xff0000 both become ff0000, which
                    // parses to 16711680 and gives red; a bare ff0000 works too.
                    if (arg.startsWith("#")) {
                        arg = arg.replaceFirst("\\#", "");
                    } else if (arg.startsWith("0x")) {
                        arg = arg.replaceFirst("0x", "");
                    }
                    // A value that parses but is outside 0 to FFFFFF is rejected by Color.fromRGB
                    // with an IllegalArgumentException, which is caught like a NumberFormatException.
                    color = Color.fromRGB(Integer.parseInt(arg, 16));
                } catch (IllegalArgumentException e) {
                    sender.sendMessage(invalidColor.replace("%color%", args[0]));
                    return false;
                }
            }
            // Compares the resolved colour with the current one, so setting an identical colour
            // reports an error and leaves the item untouched.
            if (color.equals(leatherArmorMeta.getColor())) {
                sender.sendMessage(nothingChanged);
                return false;
            }

            leatherArmorMeta.setColor(color);
            // Bukkit's getItemMeta returns a copy, so the changed meta must be written back for
            // the item to change.
            itemStack.setItemMeta(leatherArmorMeta);
            sender.sendMessage(changed);
            return false;
        } else {
            return true;
        }

    }

    private String colorToHex(Color color) {
        // Each channel is padded to two hex digits and upper-cased, so 255, 0, 16 gives #FF0010.
        return "#" + String.format("%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue()).toUpperCase();
    }

    @Override
    public List<String> onTabComplete(org.bukkit.command.CommandSender commandSender, Command command, String label,
                                      String[] args) {
        List<String> s = new ArrayList<>();
        if (args.length == 1) {
            // All 18 lower-case names, then the hex form of each colour, are returned for the
            // first argument without filtering by what was typed.
            for (String k : colors.keySet()) {
                s.add(k.toLowerCase());
            }
            for (Color color : colors.values()) {
                s.add(colorToHex(color));
            }
            return s;
        }
        return s;
    }
}
