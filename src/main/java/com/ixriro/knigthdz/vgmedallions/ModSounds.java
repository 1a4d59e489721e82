/*
 * Registers the two custom sound events, each built from its own tumba_nordica identifier; the
 * empty init only forces the class to load.
 */
package com.ixriro.knigthdz.vgmedallions;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
    public static final class_3414 GRAVE_OPEN = register("grave_open");
    public static final class_3414 MEDALLION_CHARGE = register("medallion_charge");

    private ModSounds() {
    }

    public static void init() {
    }

    private static class_3414 register(String path) {
        class_2960 id = new class_2960("tumba_nordica", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
