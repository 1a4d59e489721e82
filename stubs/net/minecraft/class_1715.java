// Stand-in for the game's net.minecraft.inventory.CraftingInventory: a crafting grid.
package net.minecraft;

public class class_1715 implements class_8566 {
    private final int width;
    private final int height;
    private final class_2371<class_1799> stacks;

    public class_1715(int width, int height) {
        this.width = width;
        this.height = height;
        this.stacks = class_2371.ofSize(width * height, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    /**
     * Setting a slot tells no screen handler here, unlike the game's grid.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }

    // The game's crafting grid keeps no change count.
    @Override
    public void method_5431() {
    }

    @Override
    public int method_17398() {
        return width;
    }

    @Override
    public int method_17397() {
        return height;
    }
}
