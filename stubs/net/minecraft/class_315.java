// Stand-in for the game's options.
package net.minecraft;

public class class_315 {
    /** HUD hidden. */
    public boolean field_1842;
}
