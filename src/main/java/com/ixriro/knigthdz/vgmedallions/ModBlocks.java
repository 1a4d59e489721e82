package com.ixriro.knigthdz.vgmedallions;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * The block and its block item register when the class loads. The empty init is called only to
 * trigger that.
 */
public final class ModBlocks {
    /**
     * Unbreakable (hardness -1) and explosion-proof, with a model that does not fill the block.
     */
    public static final class_2248 RUNE_GRAVE = register("rune_grave",
            new GraveBlock(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F).method_22488()));

    private ModBlocks() {
    }

    public static void init() {
    }

    private static class_2248 register(String path, class_2248 block) {
        class_2960 id = new class_2960("tumba_nordica", path);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }
}
