// Stand-in for the game's net.minecraft.recipe.CraftingRecipe.
package net.minecraft;

public interface class_3955 extends class_1860<class_8566> {
}
