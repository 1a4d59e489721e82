package com.ixriro.knigthdz.vgmedallions;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Item whose use teleports a player to their grave through MedallionHelpers.teleportToGrave.
 */
public class SoulReturnMedallionItem extends class_1792 {
    public SoulReturnMedallionItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The client returns here, so the teleport logic runs only on the server.
        if (world.field_9236) {
            return class_1271.method_22427(stack);
        }

        // Only a server player can teleport. Any other user gets a pass result.
        if (user instanceof class_3222 player) {
            if (player.method_7357().method_7904(this)) {
                return class_1271.method_22431(stack);
            }

            if (MedallionHelpers.teleportToGrave(player, stack)) {
                // The cooldown tested at the top of the method is set only here, so only a successful
                // teleport blocks the next use. A failed one can be retried at once.
                player.method_7357().method_7906(this, 100);
                return class_1271.method_22427(stack);
            }
            return class_1271.method_22431(stack);
        }
        return class_1271.method_22430(stack);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // True for every stack, bound or not.
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43471("item.tumba_nordica.soul_return.desc").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43471("item.tumba_nordica.soul_return.desc2").method_27692(class_124.field_1080));
        MedallionHelpers.addTooltip(stack, tooltip);
    }
}
