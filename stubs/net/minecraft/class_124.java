// Stand-in for the game's net.minecraft.util.Formatting (the colours the mod names).
package net.minecraft;

public enum class_124 {
    field_1060, field_1061, field_1062, field_1065, field_1075, field_1077, field_1080
}
