// Stand-in for the game's draw context: each call is recorded with its corners in screen
// coordinates and its colours in hex, instead of being drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final int width;
    private final int height;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    public final List<String> calls = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, x2, y2, color);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int topColor, int bottomColor) {
        record("gradient", x1, y1, x2, y2, topColor, bottomColor);
    }

    public void method_73198(int x, int y, int width, int height, int color) {
        record("outline", x, y, x + width, y + height, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        record("item", x, y, x + 16, y + 16);
    }

    /**
     * Records only the slot square, whereas the game draws the stack's count and damage bar there.
     */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        record("overlay", x, y, x + 16, y + 16);
    }

    private void record(String kind, int x1, int y1, int x2, int y2, int... colors) {
        StringBuilder call = new StringBuilder(kind).append(' ').append(point(x1, y1)).append(' ').append(point(x2, y2));
        for (int color : colors) {
            call.append(String.format(" #%08X", color));
        }
        calls.add(call.toString());
    }

    private String point(int x, int y) {
        Vector2f point = matrices.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + "," + Math.round(point.y);
    }
}
