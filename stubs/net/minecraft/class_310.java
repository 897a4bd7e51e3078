// Stand-in for the game client: the running instance and the parts of it that the mod reads.
package net.minecraft;

import java.io.File;

public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window;

    public class_310(File gameDirectory, class_1041 window) {
        this.field_1697 = gameDirectory;
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }
}
