// Stand-in for the game's net.minecraft.client.item.TooltipContext.
package net.minecraft;

public interface class_1836 {
}
