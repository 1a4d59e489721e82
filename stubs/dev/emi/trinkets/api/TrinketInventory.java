// Stand-in for the Trinkets mod's dev.emi.trinkets.api.TrinketInventory.
package dev.emi.trinkets.api;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

public class TrinketInventory implements class_1263 {
    private final class_2371<class_1799> stacks;
    public int changeCount;

    /**
     * Sized by a plain count, not by a slot type as in Trinkets.
     */
    TrinketInventory(int size) {
        stacks = class_2371.ofSize(size, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }

    @Override
    public void method_5431() {
        changeCount++;
    }
}
