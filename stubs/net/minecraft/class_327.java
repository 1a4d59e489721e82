// Stand-in for the game's net.minecraft.client.font.TextRenderer: keeps its draw calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_327 {
    // Most glyphs are 5 pixels wide with 1 pixel of spacing.
    private static final int GLYPH_WIDTH = 6;

    public final List<Draw> draws = new ArrayList<>();

    public int method_27525(class_5348 text) {
        return text.getString().length() * GLYPH_WIDTH;
    }

    public int method_22942(class_5481 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        draws.add(new Draw(text.getString(), x, y, color, new Matrix4f(matrix)));
        return (int) x + text.getString().length() * GLYPH_WIDTH;
    }

    public record Draw(String text, float x, float y, int color, Matrix4f matrix) {
    }

    public enum class_6415 {
        field_33993
    }
}
