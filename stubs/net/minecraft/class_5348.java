// Stand-in for the game's net.minecraft.text.StringVisitable.
package net.minecraft;

public interface class_5348 {
    String getString();
}
