// Stand-in for the game's net.minecraft.registry.Registries: id <-> entry maps.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = create();
    public static final class_7922<class_1792> field_41178 = create();
    public static final class_2378<class_2248> field_41175 = create();
    public static final class_2378<class_2591<?>> field_41181 = create();
    public static final class_2378<class_1865<?>> field_41189 = create();
    public static final class_2378<class_1761> field_44687 = create();

    private static <T> class_7922<T> create() {
        Map<class_2960, T> entries = new HashMap<>();
        Map<T, class_2960> ids = new HashMap<>();
        return new class_7922<>() {
            public void add(class_2960 id, T entry) {
                entries.put(id, entry);
                ids.put(entry, id);
            }

            // Unknown ids give null here, even for defaulted registries, which in the game return
            // their default entry.
            public T method_10223(class_2960 id) {
                return entries.get(id);
            }

            public class_2960 method_10221(T entry) {
                return ids.get(entry);
            }
        };
    }
}
