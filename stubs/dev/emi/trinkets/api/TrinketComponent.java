// Stand-in for the Trinkets mod's dev.emi.trinkets.api.TrinketComponent.
package dev.emi.trinkets.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Trinkets declares this as an interface; here it is a plain class.
 */
public class TrinketComponent {
    private final Map<String, Map<String, TrinketInventory>> inventory = new LinkedHashMap<>();
    public int syncs;

    TrinketComponent(Map<String, Map<String, Integer>> slots) {
        slots.forEach((group, sizes) -> {
            Map<String, TrinketInventory> inventories = new LinkedHashMap<>();
            sizes.forEach((slot, size) -> inventories.put(slot, new TrinketInventory(size)));
            inventory.put(group, inventories);
        });
    }

    public Map<String, Map<String, TrinketInventory>> getInventory() {
        return inventory;
    }

    public void sync() {
        syncs++;
    }
}
