// Stand-in for the game's net.minecraft.particle.ParticleTypes (the four the mod names).
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11215 = new class_2400("enchant");
    public static final class_2400 field_22246 = new class_2400("soul_fire_flame");
    public static final class_2400 field_23114 = new class_2400("soul");
    public static final class_2400 field_23190 = new class_2400("soul_trail");
}
