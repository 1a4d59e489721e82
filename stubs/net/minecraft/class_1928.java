// Stand-in for the game's net.minecraft.world.GameRules (boolean rules, false until set).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<class_4310> field_19389 = new class_4313<>("keepInventory");

    private final Map<class_4313<class_4310>, class_4310> rules = new HashMap<>();

    public class_4310 get(class_4313<class_4310> key) {
        // A key seen first here starts false, even where the game's own default is true.
        return rules.computeIfAbsent(key, k -> new class_4310());
    }

    public boolean method_8355(class_4313<class_4310> key) {
        return get(key).value;
    }

    public static final class class_4313<T> {
        private final String name;

        public class_4313(String name) {
            this.name = name;
        }
    }

    public static class class_4310 {
        private boolean value;

        public void set(boolean value) {
            this.value = value;
        }
    }
}
