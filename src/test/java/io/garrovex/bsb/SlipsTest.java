package io.garrovex.bsb;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SlipsTest extends PluginTest {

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
    void suicideBroadcastsWithoutADeathMessage() {
        String out = run("join Sid", "join Tom", "damage Sid FALL 5", "Sid: /suicide", "show Sid");
        assertTrue(out.contains("[Tom] » Today Sid said bye bye to our lovely world."), out);
        assertTrue(out.contains("health 20.0/20.0"), out);
        assertFalse(out.contains("[server] Sid died"), out);
        // Only the suicide's own death goes without a message.
        out = run("damage Sid LAVA 30");
        assertTrue(out.contains("[server] Sid died"), out);
    }
}
