/*
 * Checks the rules every command shares: permission answers that name the missing node, answers
 * given to the console, commands and texts switched or edited in the YAML files, aliases and tab
 * completion, and the layout of the written files with their comments. Edited files are only read
 * when restart starts the plugin again in the same folder.
 */
package io.garrovex.bsb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class CommandRulesTest extends PluginTest {

    @Test
    void permissionNodeIsNamedUntilGranted() {
        String out = run("join Alex", "Alex: /heal", "perm Alex bsb3.heal", "Alex: /heal");
        assertTrue(out.contains("[Alex] » You are lacking the permission bsb3.heal for this action.\n"
                + "[Alex] » You have healed yourself"), out);
    }

    @Test
    void consoleGetsPlayersOnlySyntaxAndOfflineAnswers() {
        // /day needs a player, /heal without a target has nobody to heal from the console so it
        // gets the syntax, and a named offline player is reported.
        String out = run("console: /day", "console: /heal", "console: /heal Bob");
        assertTrue(out.contains("[console] » You need to be a player.\n"
                + "[console] » Command syntax: /heal [player]\n"), out);
        assertTrue(out.contains("[console] » The player Bob is offline."), out);
    }

    @Test
    void disabledCommandsLoadOnceEnabledAndEditedFilesAreReadAtNextStart() throws IOException {
        String out = run("join Steve op", "Steve: /custom1", "Steve: /prefix");
        // split drops only trailing empty parts, and run ends every line with '\n', so the part
        // count minus one is the number of Unknown command answers, here one per command.
        assertEquals(2, out.split("\\[Steve\\] Unknown command").length - 1, out);

        edit("commands/custom.yml", "enabled: false", "enabled: true");
        edit("commands/custom.yml", "'%prefix%Edit this message as you want'", "'&sCustom &ptext'");
        edit("commands/customization.yml", "prefix:\n  enabled: false", "prefix:\n  enabled: true");
        edit("localizations.yml", "'%prefix%You have &shealed&p yourself'", "'&pAll &shealed'");
        edit("commands/cheat.yml", "aliases: []\n  feed: true", "aliases: [hl]\n  feed: true");
        restart();
        // After the restart the custom command and /prefix exist, the edited heal text serves both
        // /heal and its new alias hl, and every & colour code is turned into formatting.
        out = run("join Steve op", "Steve: /custom1", "Steve: /prefix", "Steve: /heal", "Steve: /hl");
        assertTrue(out.contains("[Steve] Custom text\n[Steve] » Current prefix is: » \n[Steve] All healed\n[Steve] All healed\n"), out);
        assertFalse(out.contains("&"), out);
    }

    @Test
    void aliasOpensAndCompletersOffer() {
        run("join Steve op", "join Alex");
        // Player names only for the first argument, unlike Bukkit's own completion.
        String out = run("Steve: /ec", "tab Steve /heal a", "tab Steve /heal Steve a", "tab Steve /speed 2 ");
        // The exact match means /heal a offers only Alex, the second argument of /heal offers
        // nothing, and /speed offers walk and fly for its mode argument.
        assertEquals("[Steve] » Opened your enderchest.\nAlex\nwalk\nfly\n", out);
        out = run("show Steve");
        assertTrue(out.contains("open \"Ender Chest\""), out);
    }

    @Test
    void filesHoldSettingsTextsSectionsAndComments() throws IOException {
        String config = read("config.yml");
        assertTrue(config.contains("  # Add the name of your Server: Server &s&l» &p\n  prefix: '&s&l» &p'"), config);
        String texts = read("localizations.yml");
        assertTrue(texts.contains("heal:\n  healed:\n    somebody: '%prefix%&s%playerName%&p got healed by you.'"), texts);
        String cheat = read("commands/cheat.yml");
        assertTrue(cheat.contains("heal:\n  enabled: true\n  usage: heal [player]\n  description: Heal a specific player\n"
                + "  permission: bsb3.heal\n  aliases: []\n  feed: true\n"), cheat);
        // Both comments of RideCommand's range stay above the key.
        String fun = read("commands/fun.yml");
        assertTrue(fun.contains("  # Define in which range the two players need to be for the ride to work.\n"
                + "  # If your range is e. g. one hundred"), fun);
    }
}
