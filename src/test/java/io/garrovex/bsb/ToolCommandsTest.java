/*
 * Drives the plugin's tool commands through the PluginTest harness. Each test passes run() a
 * script of lines: players joining (optionally as op), permission grants, held items, damage, show
 * dumps, player or console commands, and plain chat. It then checks substrings of the returned
 * transcript, where messages start with the bracketed receiver. Tests of a config switch call edit
 * on commands/tools.yml and restart before a second run, and that run joins its players again. A
 * run with no restart in between goes on with the same players, as the suicide test's second run
 * shows.
 */
package io.garrovex.bsb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.Test;

class ToolCommandsTest extends PluginTest {

    @Test
    void pingShowsOwnAndOthersPing() {
        String out = run("join Pia op", "join Pete", "Pia: /ping", "Pia: /ping Pete", "Pete: /ping Pia",
                "Pia: /ping Zed", "console: /ping");
        // Pia is op, so her /ping Pete succeeds; both pings read 0ms.
        assertTrue(out.contains("[Pia] » Your ping is 0ms.\n[Pia] » Pete's ping is 0ms."), out);
        // Pete joined without op, so his /ping Pia is refused for lack of bsb3.ping.others.
        assertTrue(out.contains("[Pete] » You are lacking the permission bsb3.ping.others"), out);
        // The console has no ping of its own, so its bare /ping only gets the syntax line, right
        // after Pia's lookup of the offline Zed.
        assertTrue(out.contains("[Pia] » The player Zed is offline.\n[console] » Command syntax: /ping [player]"), out);
    }

    @Test
    void msgAndReplyReachTheOtherPlayer() {
        String out = run("join Mira", "join Reed", "join Ned", "Mira: /msg Reed hi there", "Reed: /r back",
                "Ned: /reply hi", "Mira: /msg Mira hi", "Mira: /msg Zed hi", "Mira: /msg Reed 1$ or $1");
        assertTrue(out.contains("[Mira] [You -> Reed] hi there \n[Reed] [Mira -> You] hi there "), out);
        assertTrue(out.contains("[Reed] [You -> Mira] back \n[Mira] [Reed -> You] back "), out);
        // Ned has received no message, so /reply has no target; messaging yourself and messaging
        // an offline name are refused in that order.
        assertTrue(out.contains("[Ned] » You have no person to reply to.\n[Mira] » You cannot select yourself.\n"
                + "[Mira] » The player Zed is offline."), out);
        // A message holding $ signs must arrive unchanged.
        assertTrue(out.contains("[Reed] [Mira -> You] 1$ or $1 "), out);
    }

    @Test
    void inkColoursLeatherArmourByNameOrHex() {
        // Ida is not op, so bsb3.ink is granted explicitly before any /ink.
        String out = run("join Ida", "perm Ida bsb3.ink", "hold Ida LEATHER_CHESTPLATE", "Ida: /ink Red", "show Ida",
                "Ida: /ink #00ff80", "show Ida", "Ida: /ink 0x00FF80", "Ida: /ink 0xZZ", "Ida: /ink",
                "hold Ida STONE", "Ida: /ink red");
        assertTrue(out.contains("[Ida] » Your armor has been inked.\nIda in world"), out);
        // The name Red, written with a capital, resolves to #FF0000.
        assertTrue(out.contains("LEATHER_CHESTPLATE x1 colour #FF0000"), out);
        assertTrue(out.contains("LEATHER_CHESTPLATE x1 colour #00FF80"), out);
        // 0x00FF80 equals the #00FF80 already applied and counts as no change. /ink with no
        // argument reports the current colour. Holding STONE is refused.
        assertTrue(out.contains("[Ida] » The armor already has that color.\n[Ida] » 0xZZ is not a valid color code.\n"
                + "[Ida] » Current color is #00FF80.\n"
                + "[Ida] » You need to have a piece of leather armor in your hand."), out);
    }

    @Test
    void signatureAddsSignedLoreToTheHeldItem() throws Exception {
        // Built with the same dd.MM.yyyy pattern the signature lore shows, so the expected lore
        // can be compared verbatim.
        String date = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        String out = run("join Sam op", "hold Sam DIAMOND_SWORD", "Sam: /sign", "show Sam", "hold Sam AIR",
                "Sam: /signature");
        assertTrue(out.contains("[Sam] » Item was signed with current date."), out);
        assertTrue(out.contains("DIAMOND_SWORD x1, lore [Signed by Sam on " + date + "]"), out);
        // Holding AIR leaves nothing to sign.
        assertTrue(out.contains("[Sam] » Cannot sign this item."), out);
        // Signing once more is refused only where multiple signatures are switched off.
        edit("commands/tools.yml", "sign_multiple_times: true", "sign_multiple_times: false");
        restart();
        // Players join again after the restart; the second /sign on the same sword now hits the
        // single-signature rule.
        out = run("join Sam op", "hold Sam DIAMOND_SWORD", "Sam: /sign", "Sam: /sign");
        assertTrue(out.contains("[Sam] » Item was signed with current date.\n[Sam] » Signature already exists."), out);
    }

    @Test
    void symbolsAreListedAndReplacedInChat() throws Exception {
        String out = run("join Cy", "Cy: /symbols", "Cy: I <3 you :) -> go");
        assertTrue(out.contains("(<3❤) (:)☺)"), out);
        // Chat replacement turns <3, :) and -> into symbols in the message the console sees.
        assertTrue(out.contains("[console] Cy: I ❤ you ☺ ➜ go"), out);
        edit("commands/tools.yml", "symbols_in_chat: none", "symbols_in_chat: bsb3.symbols.chat");
        restart();
        // With symbols_in_chat now set to a permission, Cy (not op) keeps the plain <3 while the
        // op Cal gets the symbol.
        out = run("join Cy", "join Cal op", "Cy: <3", "Cal: <3");
        assertTrue(out.contains("[console] Cy: <3\n"), out);
        assertTrue(out.contains("[console] Cal: ❤\n"), out);
    }

    @Test
    void enderchestOpensOwnOrOthersEnderChest() {
        String out = run("join Eli op", "join Emma", "Eli: /enderchest", "show Eli", "Eli: /ec Emma",
                "Emma: /ec Eli", "console: /ec");
        assertTrue(out.contains("[Eli] » Opened your enderchest."), out);
        // show Eli lists the inventory he has open by its title.
        assertTrue(out.contains("open \"Ender Chest\""), out);
        assertTrue(out.contains("[Eli] » Opened Emma's enderchest."), out);
        assertTrue(out.contains("[Emma] » You are lacking the permission bsb3.enderchest.others for this action.\n"
                + "[console] » You need to be a player."), out);
    }

    @Test
    void workbenchOpensForYourselfOrAnother() {
        String out = run("join Wes op", "join Wil", "Wes: /workbench", "show Wes", "console: /wb Wil", "show Wil",
                "console: /craft");
        assertTrue(out.contains("[Wes] » Opened a workbench.\nWes in world"), out);
        assertTrue(out.contains("[Wil] » Opened a workbench.\n[console] » Opened a workbench for Wil."), out);
        // Two "Crafting" opens split the transcript into three pieces: Wes's own, and the one the
        // console opened for Wil. The console's bare /craft opens none.
        assertTrue(out.split("open \"Crafting\"").length == 3, out);
        assertTrue(out.contains("[console] » Command syntax: /workbench [player]"), out);
    }

    @Test
    void realnameFindsNickedPlayerOnceEnabled() throws Exception {
        String out = run("join Rob op", "Rob: /realname Rob");
        // realname starts disabled, so the command is not registered.
        assertTrue(out.contains("[Rob] Unknown command"), out);
        edit("commands/tools.yml", "realname:\n  enabled: false", "realname:\n  enabled: true");
        restart();
        out = run("join Rob op", "join Ria op", "Rob: /nick Robby", "Ria: /realname Robby",
                "Rob: /realname Robby", "Ria: /realname Rob");
        assertTrue(out.contains("[Ria] » Real name of Robby is Rob"), out);
        assertTrue(out.contains("[Rob] » Your real name is Rob."), out);
        // After Rob takes the nick Robby, looking up "Rob" as a target finds no online player of
        // that name.
        assertTrue(out.contains("[Ria] » The player Rob is offline."), out);
    }

    @Test
    void suicideBroadcastsWithoutADeathMessage() {
        // Sid takes 5 fall damage first, so health 20.0/20.0 after /suicide shows he did not stay
        // at 15.
        String out = run("join Sid", "join Tom", "damage Sid FALL 5", "Sid: /suicide", "show Sid");
        assertTrue(out.contains("[Tom] » Today Sid said bye bye to our lovely world."), out);
        assertTrue(out.contains("health 20.0/20.0"), out);
        assertFalse(out.contains("[server] Sid died"), out);
        // Only the suicide's own death goes without a message.
        out = run("damage Sid LAVA 30");
        assertTrue(out.contains("[server] Sid died"), out);
    }
}
