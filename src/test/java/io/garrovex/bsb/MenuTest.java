/*
 * Tests the warp and kit menus: the item each entry shows, what a click does, the split into pages
 * past 45 entries, and which clicks are cancelled. Clicks name raw slot numbers, and show prints
 * the open menu's title and its filled slots.
 */
package io.garrovex.bsb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenuTest extends PluginTest {

    @Test
    void warpMenuClickTeleportsAfterTheDelayOrAtOnceForAnOp() {
        String out = run("join Steve op", "join Alex", "move Steve 10 65 10", "Steve: /setwarp a", "hold Steve GOLD_INGOT",
                "Steve: /setwarp a item", "move Steve 20 65 20", "Steve: /setwarp b", "move Steve 0 65 0", "Alex: /warp", "show Alex",
                "click Alex 1", "wait 59", "show Alex", "wait 1", "show Alex");
        assertTrue(out.contains("open \"Warps\"\nopen 0: GOLD_INGOT x1, name \"a\"\nopen 1: ENDER_PEARL x1, name \"b\"\n"), out);
        // Alex joined without op, so the click starts a 3-second wait: after 59 ticks he is still
        // at the start and the 60th tick moves him.
        assertTrue(out.contains("[Alex] » Teleportation starts in 3 seconds\nclick cancelled\nAlex in world at 0.5 65.0 0.5"), out);
        assertTrue(out.contains("Teleported to the warp b.\nAlex in world at 20.0 65.0 20.0") && !out.contains("does not exist"), out);
        out = run("Steve: /warp", "click Steve 0", "show Steve");
        // The op Steve is teleported by the click at once.
        assertTrue(out.contains("Teleported to the warp a.\nclick cancelled\nSteve in world at 10.0 65.0 10.0"), out);
    }

    @Test
    void kitMenuClickGivesTheItemsAndArmour() {
        run("join Steve op", "join Alex", "Steve: /setkit empty", "hold Steve DIAMOND_SWORD");
        console.getServer().getPlayer("Steve").getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
        String out = run("Steve: /setkit starter", "Alex: /kit", "show Alex", "click Alex 1", "show Alex");
        // A kit made with an empty hand shows an iron sword; starter shows the sword held when it
        // was set.
        assertTrue(out.contains("open \"Kits\"\nopen 0: IRON_SWORD x1, name \"empty\"\nopen 1: DIAMOND_SWORD x1, name \"starter\"\n"), out);
        assertTrue(out.contains("received the starter kit.\nclick cancelled"), out);
        assertTrue(out.contains("inventory 0: DIAMOND_SWORD x1\nhelmet LEATHER_HELMET"), out);
    }

    @Test
    void moreThan45EntriesGoOnAPageOfTheirOwn() {
        String[] lines = new String[46];
        for (int i = 0; i < 45; i++)
            lines[i] = "Steve: /setwarp w" + i;
        lines[45] = "Steve: /warp";
        String out = run("join Steve op") + run(lines) + run("show Steve", "Steve: /setwarp w45", "Steve: /warp", "show Steve");
        assertTrue(out.contains("open 44: ENDER_PEARL x1, name \"w44\"\n[Steve] » Warp w45 has been set."), out);
        // The 46th warp adds a Page 2 arrow in slot 53, the last slot of six rows, after the 45
        // entries in slots 0 to 44.
        assertTrue(out.endsWith("open 44: ENDER_PEARL x1, name \"w44\"\nopen 53: ARROW x1, name \"Page 2\"\n"), out);
        out = run("click Steve 53", "show Steve", "click Steve 45", "show Steve", "click Steve 53", "click Steve 0");
        // Page 2 starts again at slot 0 and puts its Page 1 arrow in slot 45.
        assertTrue(out.contains("open \"Page 2\"\nopen 0: ENDER_PEARL x1, name \"w45\"\nopen 45: ARROW x1, name \"Page 1\"\n"), out);
        assertTrue(out.contains("open \"Warps\"\nopen 0: ENDER_PEARL x1, name \"w0\"")
                && out.endsWith("Teleported to the warp w45.\nclick cancelled\n"), out);
    }

    @Test
    void clicksWhileAMenuIsOpenAreCancelledOnlyInThatMenu() {
        String out = run("join Steve op", "Steve: /setwarp a", "hold Steve APPLE", "Steve: /warp", "click Steve 0", "click Steve 54",
                "click Steve 7", "show Steve");
        assertFalse(out.contains("took") || out.contains("nothing in slot"), out);
        // Three clicks give three cancelled answers, so splitting yields four parts, and the held
        // apple stays in the inventory.
        assertTrue(out.split("click cancelled").length == 4 && out.contains("inventory 0: APPLE x1\n"), out);
        assertTrue(out.contains("open 0: ENDER_PEARL x1, name \"a\""), out);
        out = run("Steve: /enderchest", "click Steve 27");
        // In the ender chest the click is not cancelled and takes the apple.
        assertTrue(out.endsWith("took APPLE x1\n"), out);
    }
}
