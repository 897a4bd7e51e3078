/*
 * Draws a panel of the local player's four armor pieces on the HUD and lets the player move and
 * resize it from the keyboard while edit mode is on. Each frame, render reads position and scale
 * from ArmorHudConfig. When no position is stored, it falls back to a centered spot near the
 * bottom, and it always clamps the panel inside the screen. toggleEditMode and handleEditKeys
 * share the static editMode flag and editTick counter. handleEditKeys has to run once per client
 * tick, because the counter paces how often resizing and the status message fire. Every change is
 * saved through ArmorHudConfig immediately.
 */
package com.example.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.joml.Matrix3x2fStack;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class ArmorHudWidget {
    /**
     * Array order sets the left-to-right slot order, and the four entries match the factor of four
     * in PANEL_WIDTH.
     */
    private static final class_1304[] ARMOR_SLOTS = new class_1304[]{
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    private static final int SLOT_SIZE = 34;
    private static final int SLOT_GAP = 5;
    private static final int PADDING = 7;
    /**
     * Unscaled panel size: 14 + 136 + 15 = 165 wide, and 14 + 34 = 48 high.
     */
    private static final int PANEL_WIDTH = PADDING * 2 + SLOT_SIZE * 4 + SLOT_GAP * 3;
    private static final int PANEL_HEIGHT = PADDING * 2 + SLOT_SIZE;
    /**
     * At or below this percentage, the bar turns pulsing red and gets a red outline.
     */
    private static final int CRITICAL_DURABILITY_PERCENT = 18;

    private static boolean editMode;
    private static int editTick;

    private ArmorHudWidget() {
    }

    public static void render(class_332 context, class_9779 tickCounter) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        // Nothing is drawn without a player, or when the client option flag or the player check is
        // true.
        if (player == null || minecraft.field_1690.field_1842 || player.method_7325()) {
            return;
        }

        float scale = ArmorHudConfig.scale();
        // Example: at scale 1.5 the on-screen footprint is 248 by 72, which is used only for
        // placement and clamping.
        int scaledWidth = Math.round(PANEL_WIDTH * scale);
        int scaledHeight = Math.round(PANEL_HEIGHT * scale);
        int x = ArmorHudConfig.x();
        int y = ArmorHudConfig.y();

        // A negative value on either axis means nothing is stored. Example: a 480-wide screen at
        // scale 1 gives x = (480 - 165) / 2 = 157, and y sits 104 above the bottom.
        if (x < 0 || y < 0) {
            x = Math.max(6, (context.method_51421() - scaledWidth) / 2);
            y = context.method_51443() - 104;
        }

        // Keeps a 2-pixel margin. The outer max stops the upper bound from dropping below 2 when
        // the panel is wider than the screen: a width of 160 gives max(2, -7) = 2, which pins the
        // panel at 2.
        x = clamp(x, 2, Math.max(2, context.method_51421() - scaledWidth - 2));
        y = clamp(y, 2, Math.max(2, context.method_51443() - scaledHeight - 2));

        // Oscillates between 0 and 1 to animate highlights.
        float pulse = (float) ((Math.sin((player.field_6012 + tickCounter.method_60636()) * 0.18f) + 1.0) * 0.5);

        Matrix3x2fStack matrices = context.method_51448();
        // After translate and scale, every drawing call below uses unscaled panel coordinates from
        // 0,0. The pop further down must stay paired with this push.
        matrices.pushMatrix();
        matrices.translate(x, y);
        matrices.scale(scale, scale);
        drawPanel(context, 0, 0, pulse);

        for (int index = 0; index < ARMOR_SLOTS.length; index++) {
            class_1799 armorStack = player.method_6118(ARMOR_SLOTS[index]);
            // Slot positions step by 39. Index 3 starts at 7 + 117 = 124 and ends at 158, which
            // leaves the 7-pixel padding before 165.
            drawArmorSlot(context, armorStack, PADDING + index * (SLOT_SIZE + SLOT_GAP), PADDING, pulse);
        }

        if (editMode) {
            // The edit outline sits 2 pixels outside the panel and scales with it.
            context.method_73198(-2, -2, PANEL_WIDTH + 4, PANEL_HEIGHT + 4, 0xFFFFFFFF);
        }
        matrices.popMatrix();
    }

    public static void toggleEditMode(class_310 client) {
        editMode = !editMode;
        // Resetting the counter means the first resize while holding a key happens 4 ticks in.
        editTick = 0;
        // The default placement becomes stored coordinates, so later moves start from where the
        // panel actually appears.
        ensureSavedPosition(client);
        showActionBar(client, editMode ? "Armor HUD edit mode: on" : "Armor HUD edit mode: off");
    }

    public static void resetLayout(class_310 client) {
        ArmorHudConfig.reset();
        showActionBar(client, "Armor HUD position and size reset");
    }

    public static void handleEditKeys(class_310 client) {
        // Editing is skipped while the client's field_1755 is set, so keystrokes meant for that
        // state do not move the panel.
        if (!editMode || client.field_1724 == null || client.field_1755 != null) {
            return;
        }

        // Without this, moving from the -1,-1 defaults would produce coordinates like -2 or 0 and
        // make the panel jump to another spot.
        ensureSavedPosition(client);
        editTick++;

        // Movement repeats every tick while a key is held, so Shift moves the panel 5 pixels per
        // tick instead of 1.
        int step = isKeyDown(client, GLFW.GLFW_KEY_LEFT_SHIFT) || isKeyDown(client, GLFW.GLFW_KEY_RIGHT_SHIFT) ? 5 : 1;
        boolean changed = false;

        // Opposite keys held together cancel out, but each one still triggers a save.
        if (isKeyDown(client, GLFW.GLFW_KEY_A)) {
            ArmorHudConfig.move(-step, 0);
            changed = true;
        }
        if (isKeyDown(client, GLFW.GLFW_KEY_D)) {
            ArmorHudConfig.move(step, 0);
            changed = true;
        }
        if (isKeyDown(client, GLFW.GLFW_KEY_W)) {
            ArmorHudConfig.move(0, -step);
            changed = true;
        }
        if (isKeyDown(client, GLFW.GLFW_KEY_S)) {
            ArmorHudConfig.move(0, step);
            changed = true;
        }

        // Resizing only fires on every fourth tick. Holding + for 20 ticks gives 5 steps, which is
        // +0.25 before clamping.
        if (editTick % 4 == 0 && (isKeyDown(client, GLFW.GLFW_KEY_EQUAL) || isKeyDown(client, GLFW.GLFW_KEY_KP_ADD))) {
            ArmorHudConfig.resize(0.05f);
            changed = true;
        }
        if (editTick % 4 == 0 && (isKeyDown(client, GLFW.GLFW_KEY_MINUS) || isKeyDown(client, GLFW.GLFW_KEY_KP_SUBTRACT))) {
            ArmorHudConfig.resize(-0.05f);
            changed = true;
        }

        // The confirmation shows on every twelfth tick at most, so it does not flood while keys
        // are held.
        if (changed && editTick % 12 == 0) {
            showActionBar(client, "Armor HUD saved");
        }
    }

    /**
     * Draws layers back to front: an offset shadow, a gradient fill, two outlines, a light strip
     * at the top, a dark strip at the bottom, and a shine.
     */
    private static void drawPanel(class_332 context, int x, int y, float pulse) {
        context.method_25294(x + 3, y + 4, x + PANEL_WIDTH + 4, y + PANEL_HEIGHT + 5, 0x9F000000);
        context.method_25296(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, 0xDC1A2226, 0xE50A0C0D);
        context.method_73198(x, y, PANEL_WIDTH, PANEL_HEIGHT, 0xFF4C5357);
        context.method_73198(x + 1, y + 1, PANEL_WIDTH - 2, PANEL_HEIGHT - 2, 0xFFB9BFC4);
        context.method_25294(x + 3, y + 3, x + PANEL_WIDTH - 3, y + 5, 0x88FFFFFF);
        context.method_25294(x + 3, y + PANEL_HEIGHT - 5, x + PANEL_WIDTH - 3, y + PANEL_HEIGHT - 3, 0x99000000);

        int shine = 0xB8E9F7FF;
        // The shine's width grows with pulse, from 20 to 28 pixels.
        context.method_25294(x + 8, y + 2, x + 28 + (int) (pulse * 8.0f), y + 3, shine);
    }

    /**
     * Empty slots use olive tones and a placeholder glyph, and they return before any item or
     * durability bar is drawn.
     */
    private static void drawArmorSlot(class_332 context, class_1799 stack, int x, int y, float pulse) {
        boolean empty = stack.method_7960();
        int topColor = empty ? 0x88303A25 : 0xA7151A1D;
        int bottomColor = empty ? 0xAA11140E : 0xC807090A;

        context.method_25294(x + 2, y + 3, x + SLOT_SIZE + 3, y + SLOT_SIZE + 4, 0x99000000);
        context.method_25296(x, y, x + SLOT_SIZE, y + SLOT_SIZE, topColor, bottomColor);
        context.method_73198(x, y, SLOT_SIZE, SLOT_SIZE, 0xFF777C80);
        context.method_73198(x + 1, y + 1, SLOT_SIZE - 2, SLOT_SIZE - 2, empty ? 0x887B8355 : 0xFFBABFC3);
        context.method_25294(x + 4, y + 4, x + SLOT_SIZE - 4, y + 5, 0x66FFFFFF);

        if (empty) {
            drawEmptyGlyph(context, x, y);
            return;
        }

        // Centers a 16-pixel item horizontally: (34 - 16) / 2 = 9.
        int itemX = x + (SLOT_SIZE - 16) / 2;
        int itemY = y + 6;
        context.method_51427(stack, itemX, itemY);
        context.method_51431(class_310.method_1551().field_1772, stack, itemX, itemY);
        // The bar is inset 5 pixels on each side, giving a width of 24, and it sits 7 pixels above
        // the slot's bottom.
        drawDurabilityBar(context, stack, x + 5, y + SLOT_SIZE - 7, SLOT_SIZE - 10, pulse);
    }

    private static void drawEmptyGlyph(class_332 context, int x, int y) {
        context.method_73198(x + 10, y + 8, 14, 18, 0x446F7755);
        context.method_25294(x + 13, y + 11, x + 21, y + 23, 0x223A431F);
        context.method_25294(x + 11, y + 25, x + 23, y + 26, 0x335D6446);
    }

    private static void drawDurabilityBar(class_332 context, class_1799 stack, int x, int y, int width, float pulse) {
        context.method_25294(x, y, x + width, y + 4, 0xDD050607);
        // When the stack's method_7963 check is false, a full green bar is drawn and no percentage
        // is computed.
        if (!stack.method_7963()) {
            context.method_25294(x + 1, y + 1, x + width - 1, y + 3, 0xFF4CE466);
            return;
        }

        // The floor of 1 prevents division by zero.
        int maxDamage = Math.max(1, stack.method_7936());
        // Integer math truncates. Example: max 363 with 300 damage gives 6300 / 363 = 17 percent,
        // which is critical. The result is clamped to 0 to 100.
        int durabilityPercent = Math.max(0, Math.min(100, (maxDamage - stack.method_7919()) * 100 / maxDamage));
        // Continuing the example: 22 * 17 / 100 = 3 pixels filled.
        int filled = (width - 2) * durabilityPercent / 100;
        int barColor = colorForDurability(durabilityPercent, pulse);
        // A zero-width fill is skipped, but the critical outline below still draws.
        if (filled > 0) {
            context.method_25294(x + 1, y + 1, x + 1 + filled, y + 3, barColor);
        }
        if (durabilityPercent <= CRITICAL_DURABILITY_PERCENT) {
            context.method_73198(x - 1, y - 1, width + 2, 6, 0xFFFF2D21);
        }
    }

    private static int colorForDurability(int percent, float pulse) {
        if (percent <= CRITICAL_DURABILITY_PERCENT) {
            // The red channel pulses between 210 and 255, with green fixed at 0x2C. Example: a
            // pulse of 0.5 gives 232.
            int red = 210 + (int) (pulse * 45.0f);
            return 0xFF000000 | red << 16 | 0x002C00;
        }
        // 19 to 45 percent is amber, and anything above 45 is green.
        if (percent <= 45) {
            return 0xFFFFB01F;
        }
        return 0xFF76FF25;
    }

    /**
     * Polls raw key state from the window, so the WASD and +/- edit keys are fixed and not
     * rebindable.
     */
    private static boolean isKeyDown(class_310 client, int key) {
        return class_3675.method_15987(client.method_22683(), key);
    }

    private static void showActionBar(class_310 client, String message) {
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470(message), true);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Uses the same centered default as render but reads the window's dimensions, and unlike
     * render it also keeps y at least 6.
     */
    private static void ensureSavedPosition(class_310 client) {
        if (ArmorHudConfig.x() >= 0 && ArmorHudConfig.y() >= 0) {
            return;
        }

        float scale = ArmorHudConfig.scale();
        int scaledWidth = Math.round(PANEL_WIDTH * scale);
        int x = Math.max(6, (client.method_22683().method_4486() - scaledWidth) / 2);
        int y = Math.max(6, client.method_22683().method_4502() - 104);
        ArmorHudConfig.setPosition(x, y);
    }
}
