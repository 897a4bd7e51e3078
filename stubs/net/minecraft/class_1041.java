// Stand-in for the game's window: its scaled size and the keys held down on it.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    private final int width;
    private final int height;
    public final Set<Integer> keysDown = new HashSet<>();

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_4486() {
        return width;
    }

    public int method_4502() {
        return height;
    }
}
