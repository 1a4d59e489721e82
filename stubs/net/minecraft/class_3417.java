// Stand-in for the game's net.minecraft.sound.SoundEvents (the two the mod names).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14879 = class_3414.method_47908(new class_2960("entity.enderman.teleport"));
    public static final class_3414 field_26980 = class_3414.method_47908(new class_2960("block.stone.place"));
}
