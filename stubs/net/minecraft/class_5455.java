// Stand-in for the game's net.minecraft.registry.DynamicRegistryManager.
package net.minecraft;

public interface class_5455 {
}
