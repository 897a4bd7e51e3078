/*
 * Drives the armor HUD through the example game: one client, started once in a temporary
 * directory, is shared by all tests. Each test sends key ticks, draws frames and checks the
 * recorded draw calls, the action-bar messages and the layout saved in config/devarmorhud.json.
 * Since that client outlives each test, resetGame restores its state before every one.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import example.GameExample;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArmorHudTest {
    @TempDir
    static File gameDirectory;
    static class_310 client;
    static class_746 player;
    static Path config;

    @BeforeAll
    static void startGame() throws Exception {
        client = GameExample.start(gameDirectory);
        player = client.field_1724;
        config = gameDirectory.toPath().resolve("config/devarmorhud.json");
    }

    @BeforeEach
    void resetGame() {
        client.field_1724 = player;
        client.field_1755 = null;
        client.field_1690.field_1842 = false;
        player.spectator = false;
        player.equipment.clear();
        // Edit mode outlives a test and only its white outline reveals it; O turns it off, and the
        // idle tick releases O so that a later O counts as a fresh press.
        if (frame().contains("#FFFFFFFF")) {
            ticks("O", ".");
        }
        player.actionBar.clear();
        ArmorHudConfig.reset();
    }

    @Test
    void savedLayout() throws IOException {
        // assertLayout passing right after the delete shows that load writes the defaults back to
        // the file.
        Files.delete(config);
        ArmorHudConfig.load();
        assertLayout(-1, -1, 1.0);

        Files.writeString(config, "{\"x\": 10, \"y\": 20, \"scale\": 5.0}");
        ArmorHudConfig.load();
        assertEquals(List.of(10, 20, 2.0f), List.of(ArmorHudConfig.x(), ArmorHudConfig.y(), ArmorHudConfig.scale()));

        Files.writeString(config, "");
        ArmorHudConfig.load();
        assertEquals(List.of(-1, -1, 1.0f), List.of(ArmorHudConfig.x(), ArmorHudConfig.y(), ArmorHudConfig.scale()));

        // The position set in memory does not survive: a truncated file yields the defaults both
        // in memory and on disk.
        ArmorHudConfig.setPosition(10, 20);
        Files.writeString(config, "{\"x\": 10,");
        ArmorHudConfig.load();
        assertEquals(-1, ArmorHudConfig.x());
        assertLayout(-1, -1, 1.0);
    }

    @Test
    void hudPanel() {
        player.equipment.put(class_1304.field_6169, new class_1799(100, 54));
        player.equipment.put(class_1304.field_6174, new class_1799(100, 55));
        player.equipment.put(class_1304.field_6172, new class_1799(100, 82));
        player.equipment.put(class_1304.field_6166, new class_1799(0, 0));
        String frame = frame();
        // The default -1, -1 puts the 165 x 48 panel at x 131, which is (427 - 165) / 2, the
        // centre of the 427-wide window.
        assertTrue(frame.contains("gradient 131,136 296,184 "), frame);
        // Bars under head, chest, legs and feet: 46% green, 45% amber, 18% red with its outline, no damage.
        assertTrue(frame.contains("fill 144,171 154,173 #FF76FF25"), frame);
        assertTrue(frame.contains("fill 183,171 192,173 #FFFFB01F"), frame);
        assertTrue(frame.contains("outline 220,169 246,175 #FFFF2D21"), frame);
        assertTrue(frame.contains("fill 261,171 283,173 #FF4CE466"), frame);
        assertFalse(frame.contains("#446F7755"), frame);

        player.equipment.clear();
        ArmorHudConfig.setPosition(10, 20);
        frame = frame();
        assertTrue(frame.contains("gradient 10,20 175,68 "), frame);
        assertTrue(frame.contains("outline 27,35 41,53 #446F7755"), frame);

        // 1000,1000 is clamped to 260,190, two pixels inside 427 - 165 = 262 and 240 - 48 = 192.
        ArmorHudConfig.setPosition(1000, 1000);
        assertTrue(frame().contains("gradient 260,190 425,238 "));

        ArmorHudConfig.setPosition(10, 20);
        // resize adds to the scale, 1.0 + 0.5 = 1.5, and 165 x 48 at 1.5 is about 248 x 72, from
        // 10,20 to 258,92.
        ArmorHudConfig.resize(0.5f);
        assertTrue(frame().contains("outline 10,20 258,92 #FF4C5357"));

        client.field_1690.field_1842 = true;
        assertEquals("", frame());
        client.field_1690.field_1842 = false;
        player.spectator = true;
        assertEquals("", frame());
        client.field_1724 = null;
        assertEquals("", frame());
    }

    @Test
    void editModeToggles() throws IOException {
        ticks("O", ".");
        assertEquals(List.of("Armor HUD edit mode: on"), player.actionBar);
        // Switching edit mode on saves the centred default as the concrete coordinates 131,136;
        // the white outline is the panel grown by two pixels on each side.
        assertLayout(131, 136, 1.0);
        assertTrue(frame().contains("outline 129,134 298,186 #FFFFFFFF"));

        ticks("O", ".");
        assertEquals(List.of("Armor HUD edit mode: on", "Armor HUD edit mode: off"), player.actionBar);
        assertFalse(frame().contains("#FFFFFFFF"));
    }

    @Test
    void moveAndResize() throws IOException {
        ticks("O", "D", "LEFT_SHIFT+D", "W", "A", "S");
        assertLayout(136, 136, 1.0);

        // Edit ticks 7 and 8 resize once, on the 8th; the 12th also shows the saved notice.
        ticks("EQUAL", "EQUAL");
        assertLayout(136, 136, 1.05);
        // Held keys resize only on some ticks: these four KP_ADD ticks give one 0.05 step, like
        // the two EQUAL ticks before them.
        ticks("KP_ADD", "KP_ADD", "KP_ADD", "KP_ADD");
        assertLayout(136, 136, 1.10);
        assertEquals(List.of("Armor HUD edit mode: on", "Armor HUD saved"), player.actionBar);
        ticks("MINUS", "MINUS", "MINUS", "MINUS");
        assertLayout(136, 136, 1.05);
        // 80 held ticks climb past the 0.95 left to the 2.0 cap, and the 120 below fall past the
        // 1.4 down to the 0.6 floor.
        for (int tick = 0; tick < 80; tick++) {
            ticks("EQUAL");
        }
        assertLayout(136, 136, 2.0);
        for (int tick = 0; tick < 120; tick++) {
            ticks("MINUS");
        }
        assertLayout(136, 136, 0.6);

        // With a screen open, D moves nothing; after the screen closes, O turns edit mode off, so
        // the last D moves nothing either.
        client.field_1755 = new class_437();
        ticks("D");
        client.field_1755 = null;
        ticks(".", "O", ".", "D");
        assertLayout(136, 136, 0.6);
    }

    @Test
    void resetRestoresDefaults() throws IOException {
        ArmorHudConfig.setPosition(10, 20);
        // HOME works outside edit mode, which resetGame has left off, and it saves the defaults.
        ticks("HOME");
        assertLayout(-1, -1, 1.0);
        assertEquals(List.of("Armor HUD position and size reset"), player.actionBar);
    }

    private static void ticks(String... keys) {
        for (String key : keys) {
            GameExample.tick(client, key);
        }
    }

    private static String frame() {
        return String.join("\n", GameExample.frame(client));
    }

    /**
     * Reads the saved file rather than memory; the scale tolerance allows for a float such as 1.05
     * stored as a nearby double.
     */
    private static void assertLayout(int x, int y, double scale) throws IOException {
        JsonObject saved = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        assertEquals(x, saved.get("x").getAsInt());
        assertEquals(y, saved.get("y").getAsInt());
        assertEquals(scale, saved.get("scale").getAsDouble(), 1e-4);
    }
}
