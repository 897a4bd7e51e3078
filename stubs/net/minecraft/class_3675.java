// Stand-in for the game's input helper, which reads the keyboard through the window.
package net.minecraft;

public final class class_3675 {
    public static boolean method_15987(class_1041 window, int key) {
        return window.keysDown.contains(key);
    }

    public enum class_307 {
        field_1668
    }
}
