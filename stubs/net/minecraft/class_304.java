// Stand-in for the game's key binding: it counts the presses of its key until they are consumed.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();
    private int pressesQueued;

    public class_304(String name, class_3675.class_307 type, int key, class_11900 category) {
        // Only the key code is kept; the game also files the binding under its name and category.
        BY_KEY.put(key, this);
    }

    /** Queues a press for the binding of this key code, as the game does when the key goes down. */
    public static void press(int key) {
        class_304 binding = BY_KEY.get(key);
        if (binding != null) {
            binding.pressesQueued++;
        }
    }

    public boolean method_1436() {
        if (pressesQueued == 0) {
            return false;
        }
        pressesQueued--;
        return true;
    }

    public enum class_11900 {
        field_62556
    }
}
