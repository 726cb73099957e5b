package io.garrovex.bsb.utils.gui;

import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.storage.objects.ChangeableDisplayLocation;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * A command with a chest menu of its items, a page at a time: 45 items per page and a bottom row
 * that holds an arrow to the previous page (first slot) and one to the next page (last slot) where
 * there is one. Each menu's inventory is held by a {@link Menu}, which names the command class
 * and the page, so a click is known to be in this command's menu without tracking open or closed
 * inventories. Subclasses must be Listeners, so that the click handler below is registered.
 */
public abstract class PageUiCommandExecutor extends CommandExecutor {

    /**
     * Six rows of nine slots. The first five rows hold items and the bottom row holds the arrows.
     */
    private static final int SIZE = 54;
    private static final int ITEMS_PER_PAGE = 45;
    /**
     * Raw slots 0 to 53 are the menu's own. 45 is the bottom row's first slot and 53 its last.
     */
    private static final int PREVIOUS_PAGE_SLOT = 45;
    private static final int NEXT_PAGE_SLOT = 53;
    private static final Material PAGE_MATERIAL = Material.ARROW;

    /**
     * The warp's own item, else one of the fallback material, named with the colour-coded prefix
     * and the warp's name.
     *
     * @return the item, or null when the index is past the list's end
     */
    public static ItemStack createFromDisplayLocation(Core core, int index, List<ChangeableDisplayLocation> locations, String prefix, Material fallback) {
        if (index >= locations.size())
            return null;

        ChangeableDisplayLocation location = locations.get(index);
        ItemStack itemStack = null;
        if (location.getChangeableItemStack() != null)
            itemStack = location.getChangeableItemStack().getItemStack();
        // The stored item is null too when it cannot be read back.
        if (itemStack == null)
            itemStack = new ItemStack(fallback);

        // The name is coloured on every call and replaces any name the stored item had.
        ItemUtil.setDisplayName(itemStack, core.getFilter().colorCodes(prefix + location.getName()));
        return itemStack;
    }

    protected abstract int getItemCount(Player player);

    protected abstract String getInventoryTitle();

    protected abstract String getPagePrefix();

    /**
     * @return the item at the index, or null for an empty slot
     */
    protected abstract ItemStack getItemStack(Player player, int index);

    protected abstract void onItemStackClick(Player player, ItemStack itemStack);

    /**
     * Opens the first page for the sender, who must be a player.
     */
    public void openUi(CommandSender sender) {
        openPage(sender.getPlayer(), 0);
    }

    /**
     * Every click while the menu is open is cancelled, in the player's own inventory too.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        InventoryHolder holder = event.getInventory().getHolder();
        // Compares classes exactly, so each command's listener handles only the menus that command
        // opened.
        if (!(holder instanceof Menu) || ((Menu) holder).getCommandClass() != getClass())
            return;
        event.setCancelled(true);

        Menu menu = (Menu) holder;
        Player player = (Player) event.getWhoClicked();
        ItemStack itemStack = event.getCurrentItem();
        // Raw slots above 53 belong to the player's own inventory, and the checks below ignore
        // them.
        int slot = event.getRawSlot();
        // Comes after the cancel, so a click on an empty slot still moves nothing.
        if (ItemUtil.isAir(itemStack))
            return;

        // An arrow is placed only when its page exists, and empty slots were ignored above, so no
        // page below 0 or past the last opens.
        if (slot == PREVIOUS_PAGE_SLOT) {
            openPage(player, menu.getPage() - 1);
        } else if (slot == NEXT_PAGE_SLOT) {
            openPage(player, menu.getPage() + 1);
        } else if (slot < ITEMS_PER_PAGE) {
            // The handler gets the clicked item, not its index.
            onItemStackClick(player, itemStack);
        }
    }

    /**
     * The first page (0) is titled getInventoryTitle(), page n after it getPagePrefix() + (n + 1).
     */
    private void openPage(Player player, int page) {
        Menu menu = new Menu(getClass(), page);
        // For example, page 1 is titled getPagePrefix() + "2".
        String title = page == 0 ? getInventoryTitle() : getPagePrefix() + (page + 1);
        Inventory inventory = Bukkit.createInventory(menu, SIZE, getPlugin().getFilter().colorCodes(title));
        // Set after creation, because createInventory needs the holder first.
        menu.inventory = inventory;

        int count = getItemCount(player);
        // For example, page 2 starts at item 90. With 100 items it shows items 90 to 99.
        int first = page * ITEMS_PER_PAGE;
        for (int slot = 0; slot < ITEMS_PER_PAGE && first + slot < count; slot++) {
            inventory.setItem(slot, getItemStack(player, first + slot));
        }

        // Each page item is named after the page it opens.
        if (page > 0)
            inventory.setItem(PREVIOUS_PAGE_SLOT, ItemUtil.createItemStack(PAGE_MATERIAL, getPlugin().getFilter().colorCodes(getPagePrefix() + page)));
        // There is a next page only while items remain past this one. 90 items fill pages 0 and 1
        // exactly, so page 1 gets no next arrow.
        if (first + ITEMS_PER_PAGE < count)
            inventory.setItem(NEXT_PAGE_SLOT, ItemUtil.createItemStack(PAGE_MATERIAL, getPlugin().getFilter().colorCodes(getPagePrefix() + (page + 2))));

        player.openInventory(inventory);
    }

    /**
     * Holds a menu's inventory and tells which command opened it and which page it shows.
     */
    @Getter
    @RequiredArgsConstructor
    private static final class Menu implements InventoryHolder {
        private final Class<?> commandClass;
        private final int page;
        /**
         * Not final: the inventory is created with this holder and set afterwards.
         */
        private Inventory inventory;
    }
}
