// Stand-in for the game's render tick counter.
package net.minecraft;

public record class_9779(float partialTick) {
    public float method_60636() {
        return partialTick;
    }
}
