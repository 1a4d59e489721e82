/*
 * Registers three items in the tumba_nordica namespace when the class loads: two medallions
 * limited to stacks of one and a plain icon item. The empty init only forces that class loading,
 * so the fields exist before other code uses them.
 */
package com.ixriro.knigthdz.vgmedallions;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {
    public static final class_1792 LAST_BREATH_MEDALLION = register("last_breath_medallion",
            new LastBreathMedallionItem(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 SOUL_RETURN_MEDALLION = register("soul_return_medallion",
            new SoulReturnMedallionItem(new class_1792.class_1793().method_7889(1).method_24359()));

    public static final class_1792 RAVEN_ICON = register("raven_icon",
            new class_1792(new class_1792.class_1793()));

    private ModItems() {
    }

    public static void init() {
    }

    /**
     * Returns the same item it was given, once it is registered in the item registry.
     */
    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("tumba_nordica", path), item);
    }
}
