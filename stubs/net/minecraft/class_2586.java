// Stand-in for the game's net.minecraft.block.entity.BlockEntity.
package net.minecraft;

public class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private final class_2680 cachedState;
    public boolean dirty;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public void method_31662(class_1937 world) {
        field_11863 = world;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    public void method_5431() {
        // Only sets this flag; the game instead marks the world's chunk for saving and updates
        // comparators.
        dirty = true;
    }

    // The game's own writeNbt and readNbt hold nothing for the base class.
    protected void method_11007(class_2487 nbt) {
    }

    public void method_11014(class_2487 nbt) {
    }

    public final class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    public class_2487 method_16887() {
        return new class_2487();
    }

    public class_2596<class_2602> method_38235() {
        return null;
    }
}
