/*
 * Wires the armor HUD into the client at startup: loads the saved layout, registers two key
 * bindings, and attaches ArmorHudWidget.render to draw after the vanilla hotbar. Loading comes
 * first, so the first frame and tick read stored values. A single end-of-tick handler first
 * processes binding presses and then runs held-key editing.
 */
package com.example.client;

import com.example.Devarmorhud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class DevarmorhudClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ArmorHudConfig.load();
        registerKeyBindings();
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.HOTBAR,
                class_2960.method_60655(Devarmorhud.MOD_ID, "armor_widget"),
                ArmorHudWidget::render
        );
    }

    private static void registerKeyBindings() {
        // The edit binding defaults to O and the reset binding to Home, and both are labelled
        // through translation keys.
        class_304 editKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.devarmorhud.edit",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                class_304.class_11900.field_62556
        ));
        class_304 resetKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.devarmorhud.reset",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_HOME,
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop consumes every queued press, so two presses in one tick toggle twice and
            // leave edit mode unchanged.
            while (editKey.method_1436()) {
                ArmorHudWidget.toggleEditMode(client);
            }
            while (resetKey.method_1436()) {
                ArmorHudWidget.resetLayout(client);
            }

            // Runs after the toggles, so a press that turns edit mode on also processes held keys
            // in the same tick.
            ArmorHudWidget.handleEditKeys(client);
        });
    }
}
