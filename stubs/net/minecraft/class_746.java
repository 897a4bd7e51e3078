// Stand-in for the game's client player: its age, worn items and the messages shown to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_746 {
    /** Age in ticks. */
    public int field_6012;
    public boolean spectator;
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    /** Action-bar messages in the order shown. */
    public final List<String> actionBar = new ArrayList<>();

    public boolean method_7325() {
        return spectator;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.EMPTY);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Messages that are not overlays are dropped here; the game shows them in chat.
        if (overlay) {
            actionBar.add(message.string());
        }
    }
}
