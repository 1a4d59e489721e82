/*
 * Turns a lone Last Breath Medallion in a crafting grid into a Soul Return Medallion. matches and
 * craft both scan the grid through findMedallion, and craft passes the stack it finds to
 * MedallionHelpers, which carries the grave binding over. The recipe reports the mod's own
 * serializer as its serializer.
 */
package com.ixriro.knigthdz.vgmedallions;

import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_8566;

/**
 * One Last Breath Medallion, alone in the grid, becomes a Soul Return Medallion bound to the same
 * grave.
 */
public class SoulReturnMedallionRecipe extends class_1852 {
    public SoulReturnMedallionRecipe(class_2960 id, class_7710 category) {
        super(id, category);
    }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        return findMedallion(inventory) != null;
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) {
        class_1799 medallion = findMedallion(inventory);
        // This null branch is reached only if craft runs on a grid that would fail matches.
        return medallion == null ? class_1799.field_8037 : MedallionHelpers.createSoulReturnFrom(medallion);
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Any grid with at least one slot fits, because the recipe needs a single item.
        return width * height >= 1;
    }

    @Override
    public class_1865<?> method_8119() {
        return ValhallaGraveMedallions.SOUL_RETURN_RECIPE_SERIALIZER;
    }

    /**
     * Returns null when the grid holds anything besides exactly one Last Breath Medallion.
     */
    private static class_1799 findMedallion(class_8566 inventory) {
        class_1799 found = null;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) {
                continue;
            }
            // A second non-empty stack, or any item other than the medallion, ends the scan with
            // null, so a medallion next to dirt or next to a copy of itself crafts nothing. A grid
            // that is entirely empty also returns null, because found is never set.
            if (found != null || !stack.method_31574(ModItems.LAST_BREATH_MEDALLION)) {
                return null;
            }
            found = stack;
        }
        return found;
    }
}
