// Stand-in for the game's net.minecraft.item.BlockItem.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    /**
     * Skips placement checks; always uses one item and succeeds.
     */
    public class_1269 place(class_1750 context) {
        context.world.method_8652(context.hit.getBlockPos(), block.method_9605(context), 11);
        context.stack.method_7934(1);
        return class_1269.field_5812;
    }
}
