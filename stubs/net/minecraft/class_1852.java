// Stand-in for the game's net.minecraft.recipe.SpecialCraftingRecipe.
package net.minecraft;

public abstract class class_1852 implements class_3955 {
    private final class_2960 id;
    private final class_7710 category;

    public class_1852(class_2960 id, class_7710 category) {
        this.id = id;
        this.category = category;
    }
}
