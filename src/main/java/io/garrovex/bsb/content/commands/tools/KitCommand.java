/*
 * Gives kits to players, either by name or through a paged inventory listing every stored kit. A
 * named request passes in order an existence check, the kit's own permission, and a per-player
 * cooldown that a bypass permission skips. Only then are the items handed out and the use time
 * recorded. Armour and off hand items go into empty slots, anything else is added to the
 * inventory, and whatever does not fit is dropped at the player's feet. Clicking a kit in the GUI
 * reruns the command with its name, so the same checks apply.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.core.storage.objects.ChangeableItemStack;
import io.garrovex.bsb.core.storage.objects.ChangeableKit;
import io.garrovex.bsb.utils.gui.ItemUtil;
import io.garrovex.bsb.utils.gui.PageUiCommandExecutor;
import io.garrovex.bsb.utils.nms.UMaterial;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

@CommandSettings(
        name = "kit",
        description = "Receive a kit",
        usage = "kit <name>",
        onlyForPlayer = true,
        permission = "none",
        tabCompleter = KitCommand.class
)
public class KitCommand extends PageUiCommandExecutor implements TabCompleter, Listener {
    /**
     * Icon used when a kit has no display item, or its display item yields no stack.
     */
    private static final Material DEFAULT_MATERIAL = UMaterial.IRON_SWORD.getMaterial();
    @Localization
    public String message = "%prefix%You have received the &s%kit%&p kit.";

    @Localization("error.not_found")
    public String notExist = "%error%Kit &y%kit%&x does not exist.";
    @Localization("error.no_permission")
    public String noPermission = "%error%You are &ynot&x allowed to use the &y%kit%&x kit.";
    @Localization("error.delay")
    public String delayError = "%error%You need to wait &y%seconds% seconds&x before you can use the &y%kit%&x kit again.";

    @Localization("gui.title.first_page")
    public String title = "Kits";
    @Localization("gui.prefix.page")
    public String pagePrefix = "&fPage ";
    @Localization("gui.prefix.kit")
    public String kitPrefix = "&6";

    /**
     * Holders of this permission ignore the kit delay entirely.
     */
    @Permission("skip_kit_delay")
    public String skipKitDelay = "bsb3.kit.delay";

    @Setting("gui.enabled")
    public boolean kitGuiEnabled = true;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        if (args.length == 0 && kitGuiEnabled) {
            openUi(sender);
            return false;
        } else if (args.length == 1) {
            String kitName = args[0];
            ChangeableKit kit = getContainer().getKit(args[0]);
            if (kit == null) {
                sender.sendMessage(notExist.replace("%kit%", kitName));
                return false;
            }
            // Each kit carries its own permission, checked without the default denial message so
            // the kit-specific one is sent instead.
            if (!sender.hasPermissionWithNoMessage(kit.getPermission())) {
                sender.sendMessage(noPermission.replace("%kit%", kitName));
                return false;
            }

            // A value of 0 is treated as never used, so the delay check is skipped.
            long lastUse = getPlayer(sender).getLastKitUse(kit);

            // Times are in milliseconds. With lastUse 1000000, delay 60000 and now 1030000, the
            // end 1060000 is still ahead, so the wait is 30000 / 1000 = 30 seconds.
            if (lastUse != 0 && lastUse + kit.getDelay() > System.currentTimeMillis() && !sender.hasPermissionWithNoMessage(skipKitDelay)) {
                // Integer division truncates, so 1999 ms left is shown as 1 second and under 1000
                // ms as 0.
                long seconds = (lastUse + kit.getDelay() - System.currentTimeMillis()) / 1000;
                sender.sendMessage(delayError.replace("%kit%", kitName).replace("%seconds%", seconds + ""));
                return false;
            }
            addKitToPlayer(kit, sender.getPlayer());
            // The use is recorded only after the items are given, and only when the checks above
            // have passed.
            getPlayer(sender).usedKit(kit);
            sender.sendMessage(message.replace("%kit%", kitName));

            return false;
        }

        return true;
    }

    private void addKitToPlayer(ChangeableKit kit, Player player) {
        final PlayerInventory inv = player.getInventory();

        // Regular kit items start the batch; armour that cannot go into its slot is appended here
        // and added together at the end.
        final List<ItemStack> toAdd = kit.getItems().stream().map(ChangeableItemStack::getItemStack).collect(Collectors.toList());

        if (kit.getHelmet() != null) {

            final ItemStack helmet = kit.getHelmet().getItemStack();
            // An armour piece is placed in its slot only when that slot is empty, so worn armour
            // is never replaced.
            if (ItemUtil.isAir(inv.getHelmet())) {
                inv.setHelmet(helmet);
            } else {
                toAdd.add(helmet);
            }
        }
        if (kit.getChestplate() != null) {

            final ItemStack chestplate = kit.getChestplate().getItemStack();
            if (ItemUtil.isAir(inv.getChestplate())) {
                inv.setChestplate(chestplate);
            } else {
                toAdd.add(chestplate);
            }
        }
        if (kit.getLeggings() != null) {

            final ItemStack leggings = kit.getLeggings().getItemStack();
            if (ItemUtil.isAir(inv.getLeggings())) {
                inv.setLeggings(leggings);
            } else {
                toAdd.add(leggings);
            }
        }
        if (kit.getBoots() != null) {

            final ItemStack boots = kit.getBoots().getItemStack();
            if (ItemUtil.isAir(inv.getBoots())) {
                inv.setBoots(boots);
            } else {
                toAdd.add(boots);
            }
        }

        // Falls back to the normal inventory where the off hand slot is not available
        try {
            if (kit.getOffhand() != null) {
                final ItemStack offhand = kit.getOffhand().getItemStack();
                if (ItemUtil.isAir(inv.getItemInOffHand())) {
                    inv.setItemInOffHand(offhand);
                } else {
                    inv.addItem(offhand);
                }
            }
        } catch (Exception | NoSuchMethodError ignored) {
            if (kit.getOffhand() != null) {
                inv.addItem(kit.getOffhand().getItemStack());
            }
        }
        // addItem returns the stacks it could not place, keyed by their position in the array, and
        // each is dropped at the player's location.
        final HashMap<Integer, ItemStack> didntFit = inv.addItem(toAdd.toArray(new ItemStack[0]));
        for (ItemStack value : didntFit.values()) {
            player.getWorld().dropItemNaturally(player.getLocation(), value);
        }

    }


    @Override
    protected int getItemCount(Player player) {
        return getContainer().getKits().size();
    }

    @Override
    protected String getInventoryTitle() {
        return title;
    }

    @Override
    protected String getPagePrefix() {
        return pagePrefix;
    }

    @Override
    protected ItemStack getItemStack(Player player, int index) {
        List<ChangeableKit> kits = getContainer().getKits();

        // Indices past the last kit return null.
        if (index >= kits.size()) {
            return null;
        }

        ChangeableKit kit = kits.get(index);

        // The prefix is put in front of the kit name before colour codes are converted, giving the
        // display name that onItemStackClick later strips.
        String name = getPlugin().getFilter().colorCodes(kitPrefix + kit.getName());

        if (kit.getDisplayItem() == null) {
            return ItemUtil.createItemStack(DEFAULT_MATERIAL, name);
        } else {
            ItemStack itemStack = kit.getDisplayItem().getItemStack();
            // A display item that yields no stack falls back to the default material, but keeps
            // the name.
            if (itemStack == null) {
                itemStack = new ItemStack(DEFAULT_MATERIAL);
            }
            ItemUtil.setDisplayName(itemStack, name);
            return itemStack;
        }
    }

    @Override
    protected void onItemStackClick(Player player, ItemStack itemStack) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta == null) {
            return;
        }
        // Removes as many characters as kitPrefix holds and reruns the command with the rest, so
        // the clicked kit passes through the permission and delay checks.
        String kit = meta.getDisplayName().substring(kitPrefix.length());
        player.performCommand(getCommandDto().getName() + " " + kit);
    }

    @Override
    public List<String> onTabComplete(org.bukkit.command.CommandSender commandSender, Command command, String label,
                                      String[] args) {
        LinkedList<String> s = new LinkedList<>();
        if (args.length == 1) {
            // Completes the first argument from kit names by case-insensitive prefix;
            // DelKitCommand uses this same completer.
            return getContainer().getKits().stream().map(ChangeableKit::getName).filter(w -> w.toLowerCase().startsWith(args[0].toLowerCase())).collect(Collectors.toList());
        }
        return s;
    }
}
