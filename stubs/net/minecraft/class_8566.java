// Stand-in for the game's net.minecraft.inventory.RecipeInputInventory.
package net.minecraft;

public interface class_8566 extends class_1263 {
    int method_17398();

    int method_17397();
}
