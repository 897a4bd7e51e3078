// Stand-in for the game's item stack: only whether it is empty and its damage.
package net.minecraft;

public record class_1799(boolean empty, int maxDamage, int damage) {
    public static final class_1799 EMPTY = new class_1799(true, 0, 0);

    /** A worn item; max damage 0 makes one that takes no damage. */
    public class_1799(int maxDamage, int damage) {
        this(false, maxDamage, damage);
    }

    public boolean method_7960() {
        return empty;
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }
}
