// Stand-in for the game's net.minecraft.entity.player.PlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    public int field_7495;
    public int field_7520;
    public float field_7510;
    public final class_1723 field_7498 = new class_1723();
    public final List<class_2561> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661();
    private final class_1796 itemCooldownManager = new class_1796();
    private final GameProfile gameProfile;

    protected class_1657(class_1937 world, GameProfile gameProfile) {
        super(world);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.main.get(inventory.selectedSlot) : inventory.field_7544.get(0);
    }

    /**
     * Adds to the total, then works out the level and the progress into the next one.
     */
    public void method_7255(int experience) {
        // Level and progress are rebuilt from the running total alone; the game steps its current
        // level and progress instead.
        field_7495 += experience;
        int left = field_7495;
        int level = 0;
        while (left >= nextLevelExperience(level)) {
            left -= nextLevelExperience(level++);
        }
        field_7520 = level;
        field_7510 = (float) left / nextLevelExperience(level);
    }

    private static int nextLevelExperience(int level) {
        return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        // The stack is dropped with no throw velocity, unlike the game.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.3D, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    public GameProfile method_7334() {
        return gameProfile;
    }

    public abstract boolean method_7337();

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
