// Stand-in for the game's net.minecraft.network.packet.s2c.play.BlockEntityUpdateS2CPacket.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2487 nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }

    public static class_2622 method_38585(class_2586 blockEntity) {
        // Keeps an empty tag, where the game stores null for one.
        return new class_2622(blockEntity.field_11867, blockEntity.method_16887());
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2487 method_11290() {
        return nbt;
    }
}
