/*
 * Runs the example game from its command line with standard output and error captured together. It
 * checks that the main entrypoint ran, that the O tick turned edit mode on and that the frame used
 * the low-durability red.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import example.GameExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class DevarmorhudTest {
    @Test
    void exampleLoadsBothEntrypointsAndDrawsThePanel() throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(printed, true));
        try {
            // 363:300 leaves about 17% durability, inside the red band that ArmorHudTest shows at
            // 18%.
            GameExample.main(new String[]{"head=363:300", "O"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String output = printed.toString();
        assertTrue(output.contains("Hello Fabric world!"), output);
        assertTrue(output.contains("Armor HUD edit mode: on\n"), output);
        assertTrue(output.contains(" #FFFF2D21\n"), output);
    }
}
