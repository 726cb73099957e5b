/*
 * Creates kits from the sender's inventory and edits the display item, delay or permission of an
 * existing kit. With only a kit name, the inventory snapshot from playerInventoryToKit either adds
 * a new kit or replaces the one of that name. With a second word, the kit must already exist and
 * the word picks which property changes. The class also completes the command: kit names first,
 * then the three property keywords.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.storage.objects.ChangeableKit;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

@CommandSettings(name = "setkit", description = "Set a kit", usage = "setkit <kit> [item/delay/permission] [delay/permission]", onlyForPlayer = true, permission = "bsb3.setkit", tabCompleter = SetKitCommand.class)
public class SetKitCommand extends CommandExecutor implements TabCompleter {

    @Localization("set.kit")
    public String setKit = "%prefix%Kit &s%kit%&p has been &sset&p.";
    @Localization("set.item")
    public String setItem = "%prefix%&sItem&p for kit &s%kit%&p has been &sset&p.";
    @Localization("set.delay")
    public String setDelay = "%prefix%&sDelay&p for kit &s%kit%&p has been &sset&p to &s%value%&p.";
    @Localization("set.permission")
    public String setPermission = "%prefix%&sPermission&p for kit &s%kit%&p has been &sset&p to &s%value%&p.";

    @Localization
    public String overridden = "%prefix%&sKit %kit%&p has been &soverridden&p.";

    @Localization("error.not_found")
    public String notExist = "%error%Kit &y%kit%&x does not exist.";
    @Localization("error.no_item")
    public String noItem = "%error%You need to hold &yan item&x in your hand.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
            String name = args[0];
            // The snapshot is taken before the lookup result is checked, since both the add and
            // the replace branch store it.
            ChangeableKit kit = getContainer().getKit(name);
            ChangeableKit newKit = playerInventoryToKit(sender.getPlayer(), name);

            if (kit == null) {
                getContainer().addKit(newKit);
                sender.sendMessage(setKit.replace("%kit%", name));
            } else {
                // The name already exists, so setKit swaps in the new snapshot and the overridden
                // message is sent.
                getContainer().setKit(newKit);
                sender.sendMessage(overridden.replace("%kit%", name));
            }

            return false;
        } else if (args.length >= 2) {
            String name = args[0];
            ChangeableKit kit = getContainer().getKit(name);
            // Every property change needs an existing kit; the name is looked up as typed.
            if (kit == null) {
                sender.sendMessage(notExist.replace("%kit%", name));
                return false;
            }
            if (args[1].equalsIgnoreCase("item")) {
                // The item currently held becomes the display item, and an empty hand (AIR) is
                // refused. Words after "item" are ignored.
                ItemStack itemStack = sender.getPlayer().getItemInHand();
                if (itemStack.getType() == Material.AIR) {
                    sender.sendMessage(noItem);
                    return false;
                }
                kit.setDisplayItem(itemStack);
                sender.sendMessage(setItem.replace("%kit%", name));
                return false;
            }
            if (args[1].equalsIgnoreCase("delay")) {
                // The delay and permission forms need exactly three arguments; other counts return
                // true.
                if (args.length != 3) {
                    return true;
                }
                long delay;
                try {
                    delay = Long.parseLong(args[2]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(getPlugin().getConfig().langInvalidNumber.replace("%input%", args[2]));
                    return false;
                }
                // The value is read as seconds and stored times 1000, so "30" is stored as 30000
                // while the message shows 30.
                kit.setDelay(delay * 1000);
                sender.sendMessage(setDelay.replace("%kit%", name).replace("%value%", delay + ""));
                return false;
            }
            if (args[1].equalsIgnoreCase("permission")) {
                if (args.length != 3) {
                    return true;
                }
                String perm = args[2];
                // The permission text is stored as given, with no check of its form.
                kit.setPermission(perm);
                sender.sendMessage(setPermission.replace("%kit%", name).replace("%value%", perm));
                return false;
            }
        }

        // Reached for an unknown property word as well as for zero arguments.
        return true;
    }

    /**
     * Builds a fresh kit with the given name from the player's armour slots, off-hand, held item
     * and storage slots.
     */
    private ChangeableKit playerInventoryToKit(Player player, String name) {
        ChangeableKit kit = new ChangeableKit(name);
        PlayerInventory inv = player.getInventory();
        kit.setHelmet(inv.getHelmet());
        kit.setChestplate(inv.getChestplate());
        kit.setLeggings(inv.getLeggings());
        kit.setBoots(inv.getBoots());
        // Any exception from reading the off-hand leaves the kit's off-hand unset instead of
        // failing the whole snapshot.
        try {
            kit.setOffhand(inv.getItemInOffHand());
        } catch (Exception ignore) {

        }
        kit.setDisplayItem(inv.getItemInHand());
        // Slots 0 to 35 inclusive, 36 in all, are copied in order. Each slot's item is passed on
        // as returned, even when the slot is empty.
        int inventoryStart = 0;
        int inventoryEnd = 35;
        for (int i = inventoryStart; i <= inventoryEnd; i++) {
            kit.addItem(inv.getItem(i));
        }

        return kit;
    }

    public List<String> onTabComplete(org.bukkit.command.CommandSender commandSender, Command command, String label, String[] args) {
        LinkedList<String> completions = new LinkedList<>();
        if (args.length == 1) {
            // Kit names are matched by case-insensitive prefix, e.g. "Sta" offers "starter".
            return getContainer().getKits().stream().map(ChangeableKit::getName).filter(w -> w.toLowerCase().startsWith(args[0].toLowerCase())).collect(Collectors.toList());
        }
        if (args.length == 2) {
            completions.add("item");
            completions.add("delay");
            completions.add("permission");
        }
        // For three or more arguments the list is empty.
        return completions;
    }

}
