// Stand-in for the game's net.minecraft.block.ShapeContext.
package net.minecraft;

public interface class_3726 {
}
