/*
 * Defines a grave block that faces one of four horizontal directions. On the server,
 * right-clicking it looks up the stored grave by dimension and position and passes it to
 * MedallionHelpers.restoreGrave. Only the recorded owner, or a player with permission level 2 or
 * in creative mode, may open it; others get a red action-bar message. It also creates a
 * RuneGraveBlockEntity and is not destroyed or dropped by explosions.
 */
package com.ixriro.knigthdz.vgmedallions;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class GraveBlock extends class_2383 implements class_2343 {

    /**
     * Outline in sixteenths of a block for north and south: a full-width base slab, a tall thin
     * slab along the z 12 to 15 edge, and two stacked smaller slabs in front of it. SHAPE_EW is
     * the same layout turned a quarter turn.
     */
    private static final class_265 SHAPE_NS = class_259.method_17786(
            method_9541(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D),
            method_9541(2.0D, 2.0D, 12.0D, 14.0D, 16.0D, 15.0D),
            method_9541(3.0D, 2.0D, 1.0D, 13.0D, 5.0D, 12.0D),
            method_9541(4.0D, 5.0D, 2.0D, 12.0D, 7.0D, 11.0D)
    );

    private static final class_265 SHAPE_EW = class_259.method_17786(
            method_9541(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D),
            method_9541(1.0D, 2.0D, 2.0D, 4.0D, 16.0D, 14.0D),
            method_9541(4.0D, 2.0D, 3.0D, 15.0D, 5.0D, 13.0D),
            method_9541(5.0D, 5.0D, 4.0D, 14.0D, 7.0D, 12.0D)
    );

    public GraveBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state faces north until placement sets a facing.
        method_9590(method_9595().method_11664().method_11657(field_11177, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The grave faces opposite the placing player's horizontal look direction, so its front
        // points back at the player.
        return method_9564().method_11657(field_11177, ctx.method_8042().method_10153());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(field_11177);

        // Each shape serves both facings on its axis, so north and south look the same, as do east
        // and west.
        if (facing == class_2350.field_11034 || facing == class_2350.field_11039) {
            return SHAPE_EW;
        }

        return SHAPE_NS;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Collision uses the same boxes as the outline.
        return method_9530(state, world, pos, context);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The client only reports success; the lookup and the restore happen on the server.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        if (!(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5811;
        }

        // The lookup key uses the dimension's registry id as a string, which must match the
        // dimensionId stored in GraveData for the grave to be found.
        String dimension = world.method_27983().method_29177().toString();
        GraveData data = GraveState.get(serverPlayer.method_5682()).getByLocation(dimension, pos);

        if (data == null) {
            serverPlayer.method_7353(class_2561.method_43471("message.tumba_nordica.empty_grave").method_27692(class_124.field_1061), true);
            return class_1269.field_5814;
        }

        boolean owner = data.getOwnerId().equals(serverPlayer.method_5667());
        // Permission level 2 or creative mode also allows opening another player's grave.
        boolean admin = serverPlayer.method_5687(2) || serverPlayer.method_7337();

        if (!owner && !admin) {
            serverPlayer.method_7353(class_2561.method_43471("message.tumba_nordica.not_owner").method_27692(class_124.field_1061), true);
            return class_1269.field_5814;
        }

        // restoreGrave receives the clicking player, so an admin opening another player's grave is
        // the one passed in.
        MedallionHelpers.restoreGrave(serverPlayer, data);
        return class_1269.field_5812;
    }

    @Override
    public float method_9520() {
        // A resistance of 3.6 million keeps explosions from breaking the block, and method_9533
        // returning false keeps them from dropping it.
        return 3.6E06F;
    }

    @Override
    public boolean method_9533(class_1927 explosion) {
        return false;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RuneGraveBlockEntity(pos, state);
    }

}
