/*
 * Tests what shapes the text players see: chat, join and quit formats, the server-list motd, the
 * tab header, the prefix, the text search of /bsb localizations, and the swappos and tpall
 * teleports. Tests that change a format edit localizations.yml or customization.yml and restart so
 * the plugin reads the change.
 */
package io.garrovex.bsb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CustomizationCommandsTest extends PluginTest {

    @Test
    void formatterFormatsChatJoinAndQuit() {
        String out = run("join Fay op", "join Finn", "Finn: hello all", "quit Finn", "Fay: /formatter");
        assertTrue(out.contains("[Finn] Welcome!\n[server] +++ Finn\n"), out);
        // The formatted chat line goes to each online player and to the console, then the
        // formatted quit broadcast follows.
        assertTrue(out.contains("[Fay] Finn: hello all\n[Finn] Finn: hello all\n[console] Finn: hello all\n[server] --- Finn\n"), out);
        // /formatter fills in the sender's own name but leaves %message% as written.
        assertTrue(out.contains("[Fay] » Formatters: \n[Fay] +++ Fay\n[Fay] --- Fay\n[Fay] Fay: %message%"), out);
    }

    @Test
    void formatterNoneKeepsAndNullRemovesServerMessages() throws Exception {
        edit("localizations.yml", "join: '&2+++ &e%playerDisplayName%'", "join: 'null'");
        edit("localizations.yml", "quit: '&c--- &e%playerDisplayName%'", "quit: None");
        edit("localizations.yml", "chat: '&2%playerDisplayName%&7: &7%message%'", "chat: none");
        restart();
        String out = run("join Gus", "Gus: hi", "quit Gus");
        // The join text 'null' prints nothing, so the output starts with the chat line, while None
        // and none, in either case, keep the server's default chat and quit messages.
        assertTrue(out.startsWith("[server] <Gus> hi\n[server] Gus left the game\n"), out);
    }

    @Test
    void motdShowsLinesAndSetsServerList() {
        String out = run("join Mo op", "Mo: /motd", "ping");
        assertTrue(out.contains("[Mo] » Motd: \n[Mo] Join now!\n[Mo] A Minecraft Server\n"), out);
        assertTrue(out.endsWith("\nJoin now!\nA Minecraft Server\n"), out);
    }

    @Test
    void tablistIsSetOnJoinAndShown() {
        String out = run("join Tia op", "show Tia", "Tia: /tablist");
        assertTrue(out.contains("tab header \"\\nWelcome Tia!\\nHave fun!\\n\""), out);
        // /tablist prints the stored lines unfilled, %playerName% included, while the header set
        // on join has the name filled in.
        assertTrue(out.contains("[Tia] » Current Tablist: \n[Tia] \n[Tia] Welcome %playerName%!\n[Tia] Have fun!\n"
                + "[Tia] \n[Tia] (all players)\n"), out);
    }

    @Test
    void changedPrefixSurvivesARestart() throws Exception {
        edit("commands/customization.yml", "prefix:\n  enabled: false", "prefix:\n  enabled: true");
        restart();
        String out = run("join Pia op", "Pia: /prefix [Srv]");
        restart();
        out += run("join Pia op", "Pia: /prefix");
        assertTrue(out.contains("[Pia] [Srv]Changed prefix"), out);
        assertTrue(out.contains("[Pia] [Srv]Current prefix is: [Srv]"), out);
    }

    @Test
    void bsbLocalizationsListsMatchingTexts() {
        String out = run("join Bea op", "Bea: /bsb localizations Opened a", "tab Bea /bsb ", "Bea: /bsb");
        assertTrue(out.contains("[Bea] grindstone.yourself: » Opened a grindstone.\n"
                + "[Bea] grindstone.someone: » Opened a grindstone for %playerName%.\n"), out);
        assertTrue(out.contains("[Bea] workbench.someone: » Opened a workbench for %playerName%.\n"), out);
        // Enderchest texts read Opened your, so they don't match the search text.
        assertFalse(out.contains("enderchest."), out);
        assertTrue(out.contains("update\nlocalizations\n[Bea] » Command syntax: /bsb [update]"), out);
    }

    @Test
    void swapposSwapsTwoPlayers() {
        String out = run("join Sol op", "join Sid", "move Sid 10 65 10", "Sol: /swap Sol Sid", "show Sol", "show Sid",
                "Sol: /swappos Sid Sid", "Sol: /swappos Sid Zed");
        // /swap performs the same swap: Sol moves to Sid's 10 65 10 and Sid to Sol's start at 0.5
        // 65 0.5.
        assertTrue(out.contains("[Sol] » Swapped the location with Sid.\n[Sid] » Swapped the location with Sol.\n"
                + "[Sol] » Swapped two players.\nSol in world at 10.0 65.0 10.0"), out);
        assertTrue(out.contains("Sid in world at 0.5 65.0 0.5"), out);
        assertTrue(out.contains("[Sol] » The two players cannot be the same player.\n[Sol] » The player Zed is offline."), out);
    }

    @Test
    void tpallBringsEveryoneToSenderOrTarget() {
        String out = run("join Tom op", "join Ted", "move Ted 10 65 10", "Tom: /tpall", "show Ted",
                "move Ted 20 65 20", "console: /tpall Ted", "show Tom", "console: /tpall");
        assertTrue(out.contains("[Ted] » You were teleported to Tom.\n[Tom] » All players were teleported to you.\n"
                + "Ted in world at 0.5 65.0 0.5"), out);
        assertTrue(out.contains("[Tom] » You were teleported to Ted.\n[console] » All players were teleported to Ted.\n"
                + "Tom in world at 20.0 65.0 20.0"), out);
        // The console has no position of its own, so it must name a target.
        assertTrue(out.contains("[console] » Command syntax: /tpall [player]"), out);
    }
}
