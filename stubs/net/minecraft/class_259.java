// Stand-in for the game's net.minecraft.util.shape.VoxelShapes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    public static class_265 empty() {
        return new class_265(List.of());
    }

    public static class_265 fullCube() {
        return new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));
    }

    public static class_265 method_17786(class_265 first, class_265... others) {
        List<class_238> boxes = new ArrayList<>(first.boxes);
        for (class_265 shape : others) {
            boxes.addAll(shape.boxes);
        }
        // Just lists every box; the game merges them into one combined shape.
        return new class_265(boxes);
    }
}
