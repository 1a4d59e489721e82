// Stand-in for the game's net.minecraft.entity.LivingEntity.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public final Map<class_1291, class_1293> effects = new LinkedHashMap<>();

    protected class_1309(class_1937 world) {
        super(world);
    }

    public abstract class_1799 method_5998(class_1268 hand);

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    /**
     * Always replaces and returns true; the game merges effects or refuses.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.getEffectType(), effect);
        return true;
    }
}
