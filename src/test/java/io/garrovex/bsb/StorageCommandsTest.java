/*
 * Tests the commands whose state the plugin keeps per player or saves: godmode, freeze, vanish,
 * nicknames, riding, fall damage, warps, kits, spawn, teleport requests and the delayed teleport.
 * Repeated answers are counted with split, whose part count is one more than the number of matches
 * because run ends every line with '\n'.
 */
package io.garrovex.bsb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Console;

class StorageCommandsTest extends PluginTest {

    @Test
    void godCancelsDamageUntilToggledOff() {
        String on = run("join Steve op", "join Alex", "Steve: /god", "Steve: /god Alex", "damage Steve FALL 6", "damage Alex FALL 6");
        String off = run("Steve: /god", "damage Steve FALL 6", "show Steve");
        // Godmode for Steve and for Alex cancels both falls, giving two matches and three parts.
        assertTrue(on.contains("[Steve] » Enabled godmode for Alex.") && on.split("damage cancelled").length == 3, on);
        // Once toggled off, one fall of 6 takes Steve from 20 to 14.
        assertTrue(off.contains("Disabled godmode.") && off.contains("health 14.0/20.0") && !off.contains("cancelled"), off);
    }

    @Test
    void frozenPlayerCannotMoveTakeDamageTeleportOrInteract() {
        String out = run("join Steve op", "join Alex", "Steve: /freeze Alex", "move Alex 3 65 3", "damage Alex FALL 2",
                "world Alex nether", "interact Alex", "show Alex");
        assertTrue(out.contains("[Alex] » You have been frozen.") && out.contains("move cancelled") && out.contains("damage cancelled")
                && out.contains("teleport cancelled") && out.contains("interact cancelled"), out);
        // All four actions were cancelled, so Alex keeps his start position and full health.
        assertTrue(out.contains("Alex in world at 0.5 65.0 0.5") && out.contains("health 20.0/20.0"), out);
        out = run("Steve: /freeze Alex", "move Alex 3 65 3", "show Alex");
        assertTrue(out.contains("Alex is no longer frozen.") && out.contains("Alex in world at 3.0 65.0 3.0"), out);
    }

    @Test
    void vanishedPlayerStaysHiddenFromLaterJoiners() {
        String out = run("join Steve op", "Steve: /vanish", "join Bob", "show Steve");
        // (?s) lets .* cross lines while [^\n]* keeps Bob on the hidden from line, so Bob, who
        // joined after the vanish, still can't see Steve.
        assertTrue(out.contains("You are now vanished.") && out.matches("(?s).*hidden from [^\n]*Bob.*"), out);
        out = run("Steve: /vanish", "show Steve");
        assertTrue(out.contains("hidden from nobody"), out);
    }

    @Test
    void nicknameComesBackOnRejoinUntilUnnick() {
        String out = run("join Steve", "Steve: /nick Stevie");
        restart();
        out += run("join Steve", "show Steve", "Steve: /unnick", "Steve: /unnick", "show Steve");
        assertTrue(out.contains("Changed your nickname to Stevie.") && out.contains("display name Stevie"), out);
        assertTrue(out.contains("Removed your current nickname.") && out.contains("You are already unnicked."), out);
        assertTrue(out.contains("display name Steve\n"), out);
    }

    @Test
    void rideEnderpearlTogglesRidingThrownPearls() {
        String out = run("join Steve op", "throw Steve", "Steve: /rideenderpearl", "throw Steve");
        // The first throw carries Steve; abled matches either Enabled or Disabled, and after the
        // toggle the next pearl flies without a rider.
        assertTrue(out.contains("Steve rides the ender pearl\n[Steve] » ") && out.contains("abled enderpearl riding"), out);
        assertTrue(out.endsWith("the ender pearl flies without a rider\n"), out);
    }

    @Test
    void rideAndThrowOffByLookingUp() {
        String out = run("join Steve", "join Alex", "Steve: /ride Alex", "show Alex", "look Alex 30", "interact Alex",
                "look Alex -30", "interact Alex", "show Alex", "show Steve");
        assertTrue(out.contains("You are now riding Alex.") && out.contains("passengers Steve, vehicle none"), out);
        // Looking down with pitch 30 leaves Steve riding; looking up with pitch -30 throws him
        // off, leaving Alex with no passengers.
        assertTrue(out.contains("passengers none, vehicle none") && out.contains("velocity -0.0 0.2499"), out);
    }

    @Test
    void rideNeedsRangeOrSkipAndKeepsVanishedRiders() {
        String out = run("join Steve op", "join Alex", "join Bob", "move Alex 20 65 20", "Bob: /ride Alex", "Bob: /ride Bob",
                "Steve: /ride Alex", "Steve: /vanish", "look Alex -30", "interact Alex", "show Alex");
        // Bob joined without op, so Alex at 20 65 20 is out of his range, and riding oneself is
        // refused.
        assertTrue(out.contains("[Bob] » Alex is too far away.") && out.contains("[Bob] » You cannot select yourself."), out);
        // The op Steve rides despite the distance, and after he vanishes the look-up throw leaves
        // him on Alex.
        assertTrue(out.contains("[Steve] » You are now riding Alex.") && out.contains("passengers Steve"), out);
    }

    @Test
    void falldamageOffGloballyOrInAWorld() {
        String out = run("join Steve op", "Steve: /falldamage disable_globally", "damage Steve FALL 4", "damage Steve LAVA 4",
                "Steve: /falldamage disable_globally", "Steve: /falldamage enable_globally", "Steve: /falldamage nonsense");
        // With fall damage off globally the fall is cancelled while the lava damage of 4 still
        // applies, and a second disable is refused.
        assertTrue(out.contains("Disabled falldamage globally.\ndamage cancelled\n[Steve] » Already disabled"), out);
        assertTrue(out.contains("Enabled falldamage globally.") && out.contains("Command syntax: /falldamage <selection>"), out);
        out = run("Steve: /falldamage disable_in_this_world", "damage Steve FALL 4", "world Steve nether", "damage Steve FALL 4",
                "show Steve");
        // The fall in the disabled world is cancelled and the one in the nether applies, so with
        // the earlier lava damage Steve ends at 20 - 4 - 4 = 12.
        assertTrue(out.contains("this world.\ndamage cancelled\n") && out.contains("health 12.0/20.0"), out);
        // The console has no world, but switches fall damage globally.
        out = run("console: /falldamage disable_globally", "console: /falldamage disable_in_this_world");
        assertTrue(out.contains("[console] » Disabled falldamage globally.\n[console] » You need to be a player."), out);
    }

    @Test
    void setWarpWarpAndWarps() {
        String out = run("join Steve op", "Steve: /warps", "move Steve 10 65 10", "Steve: /setwarp home", "Steve: /setwarp home",
                "Steve: /setwarp base", "Steve: /setwarp nope item", "Steve: /setwarp base item", "Steve: /warps",
                "move Steve 0 65 0", "Steve: /warp nope", "Steve: /warp HOME", "show Steve");
        assertTrue(out.contains("There are no warps.") && out.contains("Warp home has been set.")
                && out.contains("Warp home has been overridden."), out);
        // Setting an item on the missing warp nope fails, and base item fails because Steve holds
        // nothing.
        assertTrue(out.contains("Could not find the warp nope.") && out.contains("You need to hold an item in your hand."), out);
        // The warp HOME finds home, so names are looked up ignoring case while the answer echoes
        // what was typed.
        assertTrue(out.contains("Warps: home, base") && out.contains("Warp nope does not exist.")
                && out.contains("Teleported to the warp HOME.\nSteve in world at 10.0 65.0 10.0"), out);
    }

    @Test
    void setKitKitKitsAndDelKit() {
        run("join Steve op", "join Alex", "join Bob", "hold Steve DIAMOND_SWORD");
        console.getServer().getPlayer("Steve").getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
        console.getServer().getPlayer("Bob").getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        String out = run("Steve: /setkit starter", "Steve: /setkit starter delay 60", "Steve: /kits", "Alex: /kit nope",
                "Alex: /kit starter", "Alex: /kit starter", "Bob: /kit starter", "show Alex", "show Bob");
        assertTrue(out.contains("Kit starter has been set.") && out.contains("Kits: starter")
                && out.contains("Kit nope does not exist."), out);
        assertTrue(out.contains("received the starter kit.\n[Alex] » You need to wait "), out);
        assertTrue(out.contains("inventory 0: DIAMOND_SWORD x1\nhelmet LEATHER_HELMET"), out);
        // Bob's helmet slot is taken, so the kit's leather helmet lands in inventory slot 1, after
        // the sword in slot 0.
        assertTrue(out.contains("inventory 1: LEATHER_HELMET x1 colour #A06540\nhelmet IRON_HELMET"), out);
        out = run("Steve: /setkit starter permission bsb3.kit.starter", "Bob: /kit starter", "Steve: /delkit starter",
                "Steve: /delkit starter", "Steve: /kits");
        // With a permission set on the kit Bob is refused; the second delete reports the kit
        // missing, and no kits remain.
        assertTrue(out.contains("not allowed to use the starter kit.") && out.contains("Deleted the kit starter.")
                && out.contains("Kit starter does not exist.") && out.contains("There are no kits."), out);
    }

    @Test
    void spawnOnCommandFirstJoinAndRespawn() throws IOException {
        String out = run("join Steve op", "Steve: /spawn");
        assertTrue(out.contains("Spawn is not set."), out);
        // Stopped before writing, so the plugin's save on stop can't overwrite the spawn, and the
        // new start reads it.
        console.stop();
        write(file("storage.json"), "{\"spawn\":{\"x\":5.5,\"y\":65,\"z\":5.5,\"yaw\":0,\"pitch\":0,\"world\":\"world\"}}");
        console = new Console(folder);
        out = run("join Alex", "show Alex");
        assertTrue(out.contains("Alex in world at 5.5 65.0 5.5"), out);
        out = run("move Alex 20 65 20", "quit Alex", "join Alex", "show Alex", "damage Alex ENTITY_ATTACK 30", "show Alex",
                "join Steve op", "move Steve 9 65 9", "Steve: /spawn", "show Steve");
        // A rejoin keeps Alex where he left rather than at spawn, while 30 damage against 20
        // health kills him and he respawns at spawn.
        assertTrue(out.contains("Alex in world at 20.0 65.0 20.0") && out.contains("Alex died\nAlex in world at 5.5 65.0 5.5"), out);
        assertTrue(out.contains("Returned to spawn.\nSteve in world at 5.5 65.0 5.5"), out);
    }

    @Test
    void topGoesOnTheHighestBlock() {
        String out = run("join Steve op", "move Steve 3 80 4", "Steve: /top", "show Steve");
        assertTrue(out.contains("Teleported to highest block") && out.contains("Steve in world at 3.0 65.0 4.0"), out);
    }

    @Test
    void tpaTpahereAcceptAndDeny() {
        String out = run("join Tina op", "join Tom op", "move Tom 9 65 9", "Tina: /tpa Tom", "Tom: /tpaccept", "show Tina",
                "move Tina 0 65 0", "Tom: /tpahere Tina", "Tina: /tpaccept", "show Tina", "Tina: /tpaccept");
        assertTrue(out.contains("[Tom] » Tina has sent a teleportation request") && out.contains("[Tina] » Tom has accepted"), out);
        // Both the tpa and the tpahere accept bring Tina to Tom's 9 65 9, giving two matches; the
        // third accept finds no request.
        assertTrue(out.split("Tina in world at 9.0 65.0 9.0").length == 3 && out.contains("no request to accept.")
                && !out.contains("] none"), out);
        out = run("move Tina 0 65 0", "Tina: /tpa Tom", "Tom: /tpadeny", "Tom: /tpadeny", "show Tina");
        assertTrue(out.contains("[Tina] » Tom has denied") && out.contains("no request to deny.")
                && out.contains("Tina in world at 0.0 65.0 0.0"), out);
        // Requests that Tom sends himself leave the one sent to him pending.
        out = run("join Una", "Tina: /tpa Tom", "Tom: /tpa Una", "Tom: /tpahere Una", "Tom: /tpaccept");
        assertTrue(out.contains("[Tom] » Accepted Tina's teleportation request."), out);
    }

    @Test
    void storedStateSurvivesAStopAndStart() throws IOException {
        run("join Steve op", "hold Steve APPLE", "Steve: /god", "Steve: /setwarp w", "Steve: /setkit k",
                "Steve: /falldamage disable_globally");
        // Nothing is written yet; the save comes within 1200 ticks, after which godmode is in the
        // file.
        assertFalse(file("storage.json").exists());
        run("wait 1200");
        assertTrue(read("storage.json").contains("\"godmode\":true"));
        restart();
        String out = run("join Steve", "join Alex", "damage Steve LAVA 4", "damage Alex FALL 4",
                "Steve: /warps", "Steve: /kit k", "show Steve");
        // After the restart godmode cancels Steve's lava damage and global fall damage off cancels
        // Alex's fall, two matches; the warp and kit come back too.
        assertTrue(out.split("damage cancelled").length == 3 && out.contains("Warps: w") && out.contains("received the k kit."), out);
        assertTrue(out.contains("inventory 0: APPLE x1"), out);
    }

    @Test
    void teleportWaitsTheDelayAndRunsOnce() {
        String out = run("join Steve op", "join Alex", "move Steve 10 65 10", "Steve: /setwarp w", "Alex: /warp w", "wait 59",
                "Alex: /warp w", "show Alex");
        assertTrue(out.contains("Teleportation starts in 3 seconds") && out.contains("Teleportation sequence already in progress"), out);
        assertTrue(out.contains("Alex in world at 0.5 65.0 0.5") && !out.contains("Teleported"), out);
        out = run("wait 1", "show Alex", "wait 100");
        // The 60th tick teleports Alex, and the 100 ticks after bring no second teleport, so
        // Teleported appears once.
        assertTrue(out.startsWith("[Alex] » Teleported to the warp w.\nAlex in world at 10.0 65.0 10.0")
                && out.split("Teleported").length == 2, out);
    }

    @Test
    void teleportCancelledByWalkingToAnotherBlock() {
        String out = run("join Steve op", "join Alex", "move Steve 10 65 10", "Steve: /setwarp w", "Alex: /warp w",
                "move Alex 0.9 65 0.1", "look Alex 20");
        // Moving inside the same block, from 0.5 0.5 to 0.9 0.1, and turning the head don't cancel
        // the wait.
        assertFalse(out.contains("cancelled"), out);
        out = run("move Alex 2 65 2", "wait 80", "show Alex", "Alex: /warp w");
        assertTrue(out.startsWith("[Alex] » Teleportation cancelled due to movement.\nAlex in world at 2.0 65.0 2.0"), out);
        assertTrue(out.endsWith("Teleportation starts in 3 seconds\n"), out);
    }

    @Test
    void teleportSkipsTheDelayWithThePermissionOrNoDelay() throws IOException {
        String out = run("join Steve op", "join Alex", "perm Alex bsb3.teleportation.skip", "move Steve 10 65 10",
                "Steve: /setwarp w", "move Steve 0 65 0", "Steve: /warp w", "Alex: /warp w", "show Alex", "show Steve");
        // Alex skips the wait by the permission and the op Steve without it, so neither sees
        // starts in.
        assertTrue(!out.contains("starts in") && out.contains("Alex in world at 10.0") && out.contains("Steve in world at 10.0"), out);
        edit("config.yml", "delay: 3", "delay: 0");
        restart();
        out = run("join Bob", "Bob: /warp w", "show Bob");
        // With the delay set to 0, Bob, who has neither, is moved at once.
        assertTrue(out.contains("Teleported to the warp w.\nBob in world at 10.0"), out);
    }
}
