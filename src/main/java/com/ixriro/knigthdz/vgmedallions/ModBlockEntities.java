/*
 * Registers the rune grave block entity type as tumba_nordica:rune_grave, tied to the rune grave
 * block. Calling the empty init loads the class, which runs this static registration.
 */
package com.ixriro.knigthdz.vgmedallions;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    public static final class_2591<RuneGraveBlockEntity> RUNE_GRAVE_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("tumba_nordica", "rune_grave"),
            FabricBlockEntityTypeBuilder.create(RuneGraveBlockEntity::new, ModBlocks.RUNE_GRAVE).build()
    );

    private ModBlockEntities() {
    }

    public static void init() {
    }
}
