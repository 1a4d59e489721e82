// Stand-in for the game's net.minecraft.entity.effect.StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private final int duration;
    private final int amplifier;

    /**
     * Drops ambient, visible and showIcon, which the game keeps.
     */
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 getEffectType() {
        return type;
    }

    @Override
    public String toString() {
        return type + " x" + (amplifier + 1) + ", " + duration + " ticks";
    }
}
