// Stand-in for the game's net.minecraft.text.OrderedText.
package net.minecraft;

public interface class_5481 {
    String getString();
}
