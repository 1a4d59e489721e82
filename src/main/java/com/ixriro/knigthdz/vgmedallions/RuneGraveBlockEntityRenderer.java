/*
 * Client-only renderer that writes two lines on a rune grave: a translated heading and "Tumba - "
 * followed by the owner's name. It takes the facing from the block state, moves and turns the
 * matrix stack to that side, scales it down and draws both lines centred. A grave with no owner
 * name shows no text.
 */
package com.ixriro.knigthdz.vgmedallions;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class RuneGraveBlockEntityRenderer implements class_827<RuneGraveBlockEntity> {
    private final class_327 textRenderer;

    public RuneGraveBlockEntityRenderer(class_5614.class_5615 context) {
        this.textRenderer = context.method_32143();
    }

    @Override
    public void method_3569(RuneGraveBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        String owner = entity.getOwnerName();
        // Unnamed graves show nothing.
        if (owner == null || owner.isBlank()) {
            return;
        }

        // Defaults to one facing when the block state has no facing property.
        class_2350 facing = class_2350.field_11043;
        class_2680 state = entity.method_11010();
        if (state.method_28498(GraveBlock.field_11177)) {
            facing = state.method_11654(GraveBlock.field_11177);
        }

        // Pushed here and popped at the end so the transforms do not reach later rendering.
        matrices.method_22903();

        // Place text on the grave's face, slightly raised and close enough to be readable.
        switch (facing) {
            case field_11043 -> {
                // Each case places the text 0.242 blocks from the centre along one horizontal
                // axis, 0.72 blocks up, turned to face outward; any other facing uses the first
                // case.
                matrices.method_22904(0.500D, 0.720D, 0.742D);
                matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
            }
            case field_11035 -> {
                matrices.method_22904(0.500D, 0.720D, 0.258D);
                matrices.method_22907(class_7833.field_40716.rotationDegrees(0.0F));
            }
            case field_11034 -> {
                matrices.method_22904(0.258D, 0.720D, 0.500D);
                matrices.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
            }
            case field_11039 -> {
                matrices.method_22904(0.742D, 0.720D, 0.500D);
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-90.0F));
            }
            default -> {
                matrices.method_22904(0.500D, 0.720D, 0.742D);
                matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
            }
        }

        // Small scale, so it looks like it is engraved onto the grave.
        float scale = 0.0048F;
        // Y is negated because text is laid out downward. At 0.0048 a text 100 font pixels wide
        // covers about 0.48 of a block.
        matrices.method_22905(scale, -scale, scale);

        Matrix4f matrix = matrices.method_23760().method_23761();
        // The heading sits at y −10 and the name at y 7 in font units, so the name is drawn below
        // the heading.
        drawCentered(class_2561.method_43471("text.tumba_nordica.rip_nordico"), -10, 0xD6A85B, matrix, vertexConsumers, light);
        drawCentered(class_2561.method_43470("Tumba - " + owner), 7, 0x68E8FF, matrix, vertexConsumers, light);

        matrices.method_22909();
    }

    private void drawCentered(class_2561 text, int y, int color, Matrix4f matrix, class_4597 vertexConsumers, int light) {
        // Starts at minus half the text width, so the line is centred on the point chosen above.
        float x = -this.textRenderer.method_27525(text) / 2.0F;
        // Drawn without shadow, in the normal text layer, with no background colour and with the
        // block's light level.
        this.textRenderer.method_22942(
                text.method_30937(),
                x,
                y,
                color,
                false,
                matrix,
                vertexConsumers,
                class_327.class_6415.field_33993,
                0,
                light
        );
    }
}
