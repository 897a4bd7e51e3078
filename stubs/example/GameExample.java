// An example that plays the game's part, and no more: it sets up the client stand-in, loads the mod's
// entrypoints from fabric.mod.json as the Fabric loader does, runs the client ticks given as arguments
// and draws one frame of the HUD.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1041;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

public final class GameExample {
    private static final Map<String, class_1304> SLOTS = Map.of(
            "head", class_1304.field_6169, "chest", class_1304.field_6174,
            "legs", class_1304.field_6172, "feet", class_1304.field_6166);
    // Letters and digits are their own key codes; these are the other keys that a tick may name.
    private static final Map<String, Integer> KEYS = Map.of(
            "HOME", GLFW.GLFW_KEY_HOME, "LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT,
            "RIGHT_SHIFT", GLFW.GLFW_KEY_RIGHT_SHIFT, "EQUAL", GLFW.GLFW_KEY_EQUAL, "MINUS", GLFW.GLFW_KEY_MINUS,
            "KP_ADD", GLFW.GLFW_KEY_KP_ADD, "KP_SUBTRACT", GLFW.GLFW_KEY_KP_SUBTRACT);

    /** Arguments: SLOT=MAX:DAMAGE puts an item in that slot; any other is one tick's keys, joined by '+'. */
    public static void main(String[] args) throws Exception {
        class_310 client = start(new File("run"));
        class_746 player = client.field_1724;
        for (String arg : args) {
            if (arg.contains("=")) {
                String[] item = arg.split("[=:]");
                player.equipment.put(SLOTS.get(item[0]), new class_1799(Integer.parseInt(item[1]), Integer.parseInt(item[2])));
                continue;
            }
            int shown = player.actionBar.size();
            tick(client, arg);
            player.actionBar.subList(shown, player.actionBar.size()).forEach(System.out::println);
        }
        frame(client).forEach(System.out::println);
    }

    /** Creates the client with a 427 x 240 window and a player, then runs the mod's entrypoints. */
    public static class_310 start(File gameDirectory) throws Exception {
        class_310 client = new class_310(gameDirectory, new class_1041(427, 240));
        client.field_1724 = new class_746();
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(GameExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        return client;
    }

    /** One client tick with the named keys down ('.' for none); a key that went down queues its press. */
    public static void tick(class_310 client, String keys) {
        Set<Integer> down = new HashSet<>();
        for (String name : keys.split("\\+")) {
            if (!name.equals(".")) {
                down.add(name.length() == 1 ? Integer.valueOf(name.charAt(0)) : KEYS.get(name));
            }
        }
        Set<Integer> keysDown = client.method_22683().keysDown;
        down.stream().filter(key -> !keysDown.contains(key)).forEach(class_304::press);
        keysDown.clear();
        keysDown.addAll(down);
        client.field_1724.field_6012++;
        ClientTickEvents.END_CLIENT_TICK.invoke(client);
    }

    /** Draws one frame through the registered HUD elements and returns the recorded draw calls. */
    public static List<String> frame(class_310 client) {
        class_1041 window = client.method_22683();
        class_332 context = new class_332(window.method_4486(), window.method_4502());
        HudElementRegistry.render(context, new class_9779(0.0f));
        return context.calls;
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        // Only a plain class name works here. An entry written as an object with an adapter, or as
        // a Class::member reference, fails, though the Fabric loader accepts both.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}
