// Stand-in for the Trinkets mod's dev.emi.trinkets.api.TrinketsApi.
package dev.emi.trinkets.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1309;

public class TrinketsApi {
    /** Group -> slot -> size, as the data packs define them; each entity's component gets these. */
    public static final Map<String, Map<String, Integer>> SLOTS = new LinkedHashMap<>();
    private static final Map<class_1309, TrinketComponent> COMPONENTS = new WeakHashMap<>();

    public static Optional<TrinketComponent> getTrinketComponent(class_1309 entity) {
        return Optional.of(COMPONENTS.computeIfAbsent(entity, e -> new TrinketComponent(SLOTS)));
    }
}
