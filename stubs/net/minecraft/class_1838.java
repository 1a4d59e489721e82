// Stand-in for the game's net.minecraft.item.ItemUsageContext.
package net.minecraft;

public class class_1838 {
    protected final class_1937 world;
    protected final class_1657 player;
    protected final class_1799 stack;
    protected final class_3965 hit;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this.world = player.method_37908();
        this.player = player;
        this.stack = player.method_5998(hand);
        this.hit = hit;
    }

    public class_2350 method_8042() {
        return player.method_5735();
    }
}
