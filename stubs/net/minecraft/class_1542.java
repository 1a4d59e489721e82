// Stand-in for the game's net.minecraft.entity.ItemEntity.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        refreshPositionAndAngles(x, y, z, 0.0F, 0.0F);
        this.stack = stack;
    }

    public class_1799 getStack() {
        return stack;
    }
}
