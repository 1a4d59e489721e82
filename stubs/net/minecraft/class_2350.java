// Stand-in for the game's net.minecraft.util.math.Direction (its horizontal values).
package net.minecraft;

public enum class_2350 {
    // North, south, west, east: each stands next to its opposite.
    field_11043, field_11035, field_11039, field_11034;

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }
}
