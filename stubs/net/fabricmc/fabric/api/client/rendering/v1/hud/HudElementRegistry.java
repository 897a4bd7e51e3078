// Stand-in for Fabric API's HUD element registry: the game draws the kept elements each frame after
// the hotbar, the only vanilla element here.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private static final List<BiConsumer<class_332, class_9779>> AFTER_HOTBAR = new ArrayList<>();

    public static void attachElementAfter(class_2960 before, class_2960 id, BiConsumer<class_332, class_9779> element) {
        // Elements attached after any other element are dropped; Fabric API draws them.
        if (before.equals(VanillaHudElements.HOTBAR)) {
            AFTER_HOTBAR.add(element);
        }
    }

    public static void render(class_332 context, class_9779 tickCounter) {
        AFTER_HOTBAR.forEach(element -> element.accept(context, tickCounter));
    }
}
