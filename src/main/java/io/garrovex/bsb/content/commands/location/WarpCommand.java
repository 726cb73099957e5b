/*
 * Handles the warp command for players. With one argument it looks the name up among stored warps
 * and passes the player, location and a filled-in message to the plugin's teleporter. With no
 * arguments and the GUI setting on, it opens the inherited paged inventory, which this class feeds
 * with the count, title, page prefix and one item per index. A click turns the item's name back
 * into a warp name and reruns the command, so typed and clicked use share one path.
 */
package io.garrovex.bsb.content.commands.location;

import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.core.storage.objects.ChangeableDisplayLocation;
import io.garrovex.bsb.core.storage.objects.ChangeableNamedLocation;
import io.garrovex.bsb.utils.gui.PageUiCommandExecutor;
import io.garrovex.bsb.utils.nms.UMaterial;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@CommandSettings(
        name = "warp",
        description = "Teleports you to the warp",
        usage = "warp <name>",
        onlyForPlayer = true,
        permission = "none",
        tabCompleter = WarpCommand.class
)
public class WarpCommand extends PageUiCommandExecutor implements TabCompleter, Listener {

    /**
     * Fallback icon for warps in the paged view, passed to createFromDisplayLocation.
     */
    private static final Material DEFAULT_MATERIAL = UMaterial.ENDER_PEARL.getMaterial();
    @Localization
    public String message = "%prefix%Teleported to the warp &s%warp%&p.";

    @Localization("error.not_found")
    public String notExist = "%error%Warp &y%warp%&x does not exist.";

    @Localization("gui.title.first_page")
    public String title = "Warps";

    @Localization("gui.prefix.page")
    public String pagePrefix = "&fPage ";

    @Localization("gui.prefix.warp")
    public String warpPrefix = "&6";

    @Setting("gui.enabled")
    public boolean warpGuiEnabled = true;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        // With no arguments and the GUI turned off, no branch matches and the method falls through
        // to return true, the same result as a wrong argument count.
        if (args.length == 0 && warpGuiEnabled) {
            openUi(sender);
            return false;
        } else if (args.length == 1) {
            Player p = sender.getPlayer();
            String warpName = args[0];
            // A null result means no stored warp has this name, so the player is told and no
            // teleport happens.
            ChangeableNamedLocation warp = getContainer().getWarp(args[0]);
            if (warp == null) {
                sender.sendMessage(notExist.replace("%warp%", warpName));
                return false;
            }
            getPlugin().getTeleporter().teleport(p, warp.getLocation(), message.replace("%warp%", warpName));
            return false;
        }

        return true;
    }


    @Override
    protected int getItemCount(Player player) {
        return getContainer().getWarps().size();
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
        List<ChangeableDisplayLocation> warps = getContainer().getWarps();

        return PageUiCommandExecutor.createFromDisplayLocation(getPlugin(), index, warps, warpPrefix, DEFAULT_MATERIAL);
    }

    @Override
    protected void onItemStackClick(Player player, ItemStack itemStack) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta == null) {
            return;
        }
        // Strips as many leading characters as warpPrefix holds; with the default two-character
        // prefix, a name made of the prefix plus spawn yields spawn. Rerunning the command through
        // performCommand applies the not-found check and teleport to clicks as well.
        String warp = meta.getDisplayName().substring(warpPrefix.length());
        player.performCommand(getCommandDto().getName() + " " + warp);
    }

    @Override
    public List<String> onTabComplete(org.bukkit.command.CommandSender commandSender, Command command, String label,
                                      String[] args) {
        LinkedList<String> s = new LinkedList<>();
        if (args.length == 1) {
            // Only the first argument is completed, by case-insensitive prefix, so typing Sp
            // offers spawn; any other argument count gets the empty list s.
            return getContainer().getWarps().stream().map(ChangeableNamedLocation::getName).filter(w -> w.toLowerCase().startsWith(args[0].toLowerCase())).collect(Collectors.toList());
        }
        return s;
    }
}
