/*
 * Runs each cheat and world command as a player joined with op, and reads the result back with
 * show rather than trusting the confirmation alone. run joins every printed line with '\n', so a
 * multi-line expected string pins both the wording of the messages and their order.
 */
package io.garrovex.bsb;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CheatAndWorldCommandsTest extends PluginTest {

    @Test
    void healRestoresAnotherPlayer() {
        // The fall damage takes Alex from 20 to 14 health, so reading 20.0/20.0 afterwards proves
        // the heal ran; the healer's and the healed player's messages must come back to back.
        String out = run("join Steve op", "join Alex", "damage Alex FALL 6", "Steve: /heal Alex", "show Alex");
        assertTrue(out.contains("[Steve] » Alex got healed by you.\n[Alex] » Steve healed you.\n"), out);
        assertTrue(out.contains("health 20.0/20.0"), out);
    }

    @Test
    void feedFillsFood() {
        String out = run("join Steve op", "Steve: /feed", "show Steve");
        assertTrue(out.contains("[Steve] » You have fed yourself."), out);
        assertTrue(out.contains("food 30"), out);
    }

    @Test
    void flyTogglesFlight() {
        String out = run("join Steve op", "Steve: /fly", "show Steve", "Steve: /fly", "show Steve");
        assertTrue(out.contains("[Steve] » Set flight mode to on.\n"), out);
        assertTrue(out.contains("flight allowed true, flying true"), out);
        assertTrue(out.contains("[Steve] » Set flight mode to off.\n"), out);
        assertTrue(out.contains("flight allowed false, flying false"), out);
    }

    @Test
    void speedSetsWalkAndFlySpeed() {
        // The third call passes 11, outside 1 to 10, so it is refused and the walk speed set by
        // the first call stays; the test expects 0.5 walk speed after 5 and 0.2 fly speed after 4
        // fly.
        String out = run("join Steve op", "Steve: /speed 5", "Steve: /speed 4 fly", "Steve: /speed 11", "show Steve");
        assertTrue(out.contains("[Steve] » Set walking speed to 5.\n[Steve] » Set flying speed to 4.\n"
                + "[Steve] » Choose a number between 1 and 10.\n"), out);
        assertTrue(out.contains("walk speed 0.5, fly speed 0.2"), out);
    }

    @Test
    void gameModeCommandsSetTheirModes() {
        String out = run("join Steve op", "Steve: /gmc", "show Steve", "Steve: /gma", "show Steve",
                "Steve: /gmsp", "show Steve", "Steve: /gms", "show Steve");
        String[] modes = {"creative", "adventure", "spectator", "survival"};
        for (String mode : modes) {
            assertTrue(out.contains("[Steve] » Set gamemode to " + mode + "."), out);
            // show prints the mode in upper case, hence toUpperCase on each name before matching.
            assertTrue(out.contains("game mode " + mode.toUpperCase()), out);
        }
    }

    @Test
    void timeCommandsSetTheClock() {
        String out = run("join Steve op", "Steve: /day", "show world", "Steve: /midnight", "show world",
                "Steve: /night", "show world", "Steve: /noon", "show world");
        String[][] times = {{"day", "1000"}, {"midnight", "18000"}, {"night", "13000"}, {"noon", "6000"}};
        for (String[] time : times) {
            assertTrue(out.contains("[Steve] » Set time to " + time[0] + ".\nworld: time " + time[1] + ","), out);
        }
    }

    @Test
    void weatherCommandsSetStormAndThunder() {
        String out = run("join Steve op", "Steve: /rain", "show world", "Steve: /rain", "Steve: /thunder", "show world",
                "Steve: /sun", "show world");
        // The second /rain is refused without a change, and /sun is expected to end both storm and
        // thunder and move the time to 6000 as well.
        assertTrue(out.contains("[Steve] » Set weather to rain.\nworld: time 0, storm true, thundering false\n"
                + "[Steve] » Weather is already set to rain.\n"
                + "[Steve] » Set weather to thunder.\nworld: time 0, storm true, thundering true\n"
                + "[Steve] » Set weather to sun.\nworld: time 6000, storm false, thundering false\n"), out);
    }

    @Test
    void glowMakesThePlayerGlow() {
        String out = run("join Steve op", "Steve: /glow", "show Steve");
        assertTrue(out.contains("[Steve] » You glow now."), out);
        assertTrue(out.contains("glowing true"), out);
    }

    @Test
    void treeGrowsAtThePlayer() {
        // The tree grows at the moved position; lower-case birch is refused, so the type name must
        // match its case exactly.
        String out = run("join Steve op", "move Steve 3 65 4", "Steve: /tree BIRCH", "Steve: /tree birch");
        assertTrue(out.contains("[server] tree BIRCH at 3.0 65.0 4.0\n[Steve] » Placed a BIRCH at your location.\n"
                + "[Steve] » birch is not a valid tree type."), out);
    }

    @Test
    void thorStrikesThePlayer() {
        String out = run("join Steve op", "move Steve 3 65 4", "Steve: /thor");
        assertTrue(out.contains("[server] lightning at 3.0 65.0 4.0\n[Steve] » You were struck by lightning."), out);
    }
}
