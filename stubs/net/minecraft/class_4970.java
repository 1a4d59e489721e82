// Stand-in for the game's net.minecraft.block.AbstractBlock.
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.air ? class_259.empty() : class_259.fullCube();
    }

    /**
     * Ignores whether the block collides, unlike the game, which gives an empty shape for
     * non-collidable blocks.
     */
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9530(state, world, pos, context);
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public static class class_2251 {
        float hardness;
        float resistance;
        boolean opaque = true;
        boolean air;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public class_2251 method_22488() {
            opaque = false;
            return this;
        }

        public class_2251 air() {
            air = true;
            return this;
        }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        public class_2248 getBlock() {
            return owner;
        }

        public boolean method_26215() {
            return owner.settings.air;
        }

        /**
         * Passes a null context where the game passes an absent one.
         */
        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return owner.method_9549((class_2680) this, world, pos, null);
        }

        public class_1269 onUse(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return owner.method_9534((class_2680) this, world, hit.getBlockPos(), player, hand, hit);
        }
    }
}
