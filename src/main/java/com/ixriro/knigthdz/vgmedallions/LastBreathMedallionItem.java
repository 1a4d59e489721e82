package com.ixriro.knigthdz.vgmedallions;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Given on respawn, bound to the grave made at death. Crafted alone into a Soul Return Medallion.
 */
public class LastBreathMedallionItem extends class_1792 {
    public LastBreathMedallionItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        MedallionHelpers.addTooltip(stack, tooltip);
    }
}
