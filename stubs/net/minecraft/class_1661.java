// Stand-in for the game's net.minecraft.entity.player.PlayerInventory: 36 main, 4 armor, 1 offhand.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> main = class_2371.ofSize(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.ofSize(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.ofSize(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(main, field_7548, field_7544);
    public int selectedSlot;
    public int changeCount;

    @Override
    public int method_5439() {
        return main.size() + field_7548.size() + field_7544.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public void method_5431() {
        changeCount++;
    }

    /**
     * Tops up main slots holding the same item and tag, then fills empty main slots. True when
     * everything fit; the stack keeps what did not.
     */
    public boolean method_7394(class_1799 stack) {
        // Only main slots, in index order; the game first tries the selected and offhand stacks.
        for (class_1799 slot : main) {
            if (!slot.method_7960() && class_1799.canCombine(slot, stack)) {
                int moved = Math.max(0, Math.min(stack.method_7947(), slot.getMaxCount() - slot.method_7947()));
                slot.method_7939(slot.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        // An empty slot takes all that is left, even past the max count; the game splits it over
        // slots.
        for (int i = 0; i < main.size() && !stack.method_7960(); i++) {
            if (main.get(i).method_7960()) {
                main.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }
}
