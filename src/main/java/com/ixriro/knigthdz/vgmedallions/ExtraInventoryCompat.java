/*
 * Moves items out of the Trinkets mod's slots and back again, reaching that mod's API only through
 * reflection. collectAndClearExtraInventories walks the component's map of groups, then each
 * group's map of slots, then each slot's inventory, copying every non-empty stack with tags for
 * its group, slot and index, and emptying the slot. tryRestoreTaggedExtraInventory reads those
 * tags back, finds the same slot, strips the tags and puts the item at its old index or else the
 * first free one. Every reflective step catches its own exceptions, so when the mod or a method is
 * absent nothing is collected and restore returns false.
 */
package com.ixriro.knigthdz.vgmedallions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/**
 * Guarda y restaura los trinkets del jugador mediante reflexión,
 * marcando cada copia con su grupo, ranura e índice de origen.
 */
public final class ExtraInventoryCompat {
    /**
     * Marker keys written into each saved copy; restore matches on them and cleanValhallaExtraTags
     * removes them, so all three places must use the same set.
     */
    private static final String TAG_EXTRA_TYPE = "ValhallaExtraType";
    private static final String TYPE_TRINKETS = "trinkets";
    private static final String TAG_TRINKET_GROUP = "ValhallaTrinketGroup";
    private static final String TAG_TRINKET_SLOT = "ValhallaTrinketSlot";
    private static final String TAG_TRINKET_INDEX = "ValhallaTrinketIndex";

    private ExtraInventoryCompat() {
    }

    /**
     * Returns a new list of tagged copies while the slots themselves are emptied. When a failure
     * happens partway, copies already added stay in the list and slots already cleared stay
     * cleared.
     */
    public static List<class_1799> collectAndClearExtraInventories(class_3222 player) {
        List<class_1799> saved = new ArrayList<>();
        collectTrinkets(player, saved, true);
        return saved;
    }

    public static boolean tryRestoreTaggedExtraInventory(class_3222 player, class_1799 stack) {
        // Empty or untagged stacks are rejected before any NBT is read, so ordinary items return
        // false and stay with the caller.
        if (stack == null || stack.method_7960() || !stack.method_7985()) {
            return false;
        }

        class_2487 nbt = stack.method_7969();
        if (nbt == null) {
            return false;
        }

        // Only the trinkets marker leads to a restore; a stack without this key or with another
        // type returns false.
        String type = nbt.method_10558(TAG_EXTRA_TYPE);
        if (TYPE_TRINKETS.equals(type)) {
            return tryRestoreTrinket(player, stack);
        }

        return false;
    }

    private static boolean tryRestoreTrinket(class_3222 player, class_1799 stack) {
        try {
            class_2487 nbt = stack.method_7969();
            if (nbt == null) {
                return false;
            }

            String wantedGroup = nbt.method_10558(TAG_TRINKET_GROUP);
            String wantedSlot = nbt.method_10558(TAG_TRINKET_SLOT);
            // A missing index key reads as 0, so such an item is tried at index 0 first.
            int wantedIndex = nbt.method_10550(TAG_TRINKET_INDEX);

            Object component = getTrinketsComponent(player);
            if (component == null) {
                return false;
            }

            Object inventoryObject = invokeNoArgs(component, "getInventory");
            if (!(inventoryObject instanceof Map<?, ?> groups)) {
                return false;
            }

            class_1263 targetInventory = null;
            // Keys are compared through String.valueOf, the same way collectTrinkets wrote them.
            // The break leaves only the slot loop, but group keys are unique map keys, so at most
            // one group can match.
            for (Map.Entry<?, ?> groupEntry : groups.entrySet()) {
                if (!String.valueOf(groupEntry.getKey()).equals(wantedGroup)
                        || !(groupEntry.getValue() instanceof Map<?, ?> slots)) {
                    continue;
                }

                for (Map.Entry<?, ?> slotEntry : slots.entrySet()) {
                    if (!String.valueOf(slotEntry.getKey()).equals(wantedSlot)
                            || !(slotEntry.getValue() instanceof class_1263 inventory)) {
                        continue;
                    }

                    targetInventory = inventory;
                    break;
                }
            }

            if (targetInventory == null) {
                return false;
            }

            // The placed item carries no marker tags; if the markers were its only NBT, it ends
            // with no NBT at all.
            class_1799 cleanCopy = stack.method_7972();
            cleanValhallaExtraTags(cleanCopy);

            // First choice is the original index, if it is in range and still empty. Example: a
            // ring saved from index 1 of a two-index slot goes back to index 1 unless something
            // now occupies it.
            if (wantedIndex >= 0 && wantedIndex < targetInventory.method_5439()
                    && targetInventory.method_5438(wantedIndex).method_7960()) {
                targetInventory.method_5447(wantedIndex, cleanCopy);
                targetInventory.method_5431();
                trySyncTrinketsComponent(component);
                // Setting the caller's stack to count 0 empties it, which is how the caller sees
                // the item was used; on false the stack is left untouched.
                stack.method_7939(0);
                return true;
            }

            // Fallback is the first empty index in the same slot; a full slot falls through to
            // false.
            for (int i = 0; i < targetInventory.method_5439(); i++) {
                if (targetInventory.method_5438(i).method_7960()) {
                    targetInventory.method_5447(i, cleanCopy);
                    targetInventory.method_5431();
                    trySyncTrinketsComponent(component);
                    stack.method_7939(0);
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }

        return false;
    }

    private static void collectTrinkets(class_3222 player, List<class_1799> saved, boolean clear) {
        try {
            Object component = getTrinketsComponent(player);
            if (component == null) {
                return;
            }

            Object inventoryObject = invokeNoArgs(component, "getInventory");
            if (!(inventoryObject instanceof Map<?, ?> groups)) {
                return;
            }

            boolean changed = false;

            for (Map.Entry<?, ?> groupEntry : groups.entrySet()) {
                String groupName = String.valueOf(groupEntry.getKey());

                if (!(groupEntry.getValue() instanceof Map<?, ?> slots)) {
                    continue;
                }

                for (Map.Entry<?, ?> slotEntry : slots.entrySet()) {
                    String slotName = String.valueOf(slotEntry.getKey());

                    if (!(slotEntry.getValue() instanceof class_1263 inventory)) {
                        continue;
                    }

                    // Each occupied index is copied before tagging, so the markers never touch the
                    // live stack; method_7948 creates the compound on the copy if it has none.
                    for (int i = 0; i < inventory.method_5439(); i++) {
                        class_1799 original = inventory.method_5438(i);
                        if (original.method_7960()) {
                            continue;
                        }

                        class_1799 copy = original.method_7972();
                        class_2487 nbt = copy.method_7948();
                        nbt.method_10582(TAG_EXTRA_TYPE, TYPE_TRINKETS);
                        nbt.method_10582(TAG_TRINKET_GROUP, groupName);
                        nbt.method_10582(TAG_TRINKET_SLOT, slotName);
                        nbt.method_10569(TAG_TRINKET_INDEX, i);

                        saved.add(copy);

                        if (clear) {
                            inventory.method_5447(i, class_1799.field_8037);
                            changed = true;
                        }
                    }

                    // The slot inventory is marked dirty whenever clearing is asked for, even if
                    // it was empty, while the component is synced once at the end and only if some
                    // index was cleared.
                    if (clear) {
                        inventory.method_5431();
                    }
                }
            }

            if (changed) {
                trySyncTrinketsComponent(component);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Looks up TrinketsApi.getTrinketComponent, which takes a class_1309, by name and unwraps its
     * Optional; a missing class or method, a non-Optional result or an empty Optional all give
     * null.
     */
    private static Object getTrinketsComponent(class_3222 player) {
        try {
            Class<?> apiClass = Class.forName("dev.emi.trinkets.api.TrinketsApi");
            Method getComponent = apiClass.getMethod("getTrinketComponent",
                    class_1309.class);

            Object optionalObject = getComponent.invoke(null, player);
            if (!(optionalObject instanceof Optional<?> optional)) {
                return null;
            }

            return optional.orElse(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Finds only public no-argument methods on the runtime class; any failure becomes null, which
     * callers treat as having no inventory.
     */
    private static Object invokeNoArgs(Object target, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Calls sync() if the component has it; its absence or failure is ignored, so callers still
     * return their own results.
     */
    private static void trySyncTrinketsComponent(Object component) {
        try {
            Method sync = component.getClass().getMethod("sync");
            sync.invoke(component);
        } catch (Throwable ignored) {
        }
    }

    private static void cleanValhallaExtraTags(class_1799 stack) {
        if (stack == null || stack.method_7960() || !stack.method_7985()) {
            return;
        }

        class_2487 nbt = stack.method_7969();
        if (nbt == null) {
            return;
        }

        nbt.method_10551(TAG_EXTRA_TYPE);
        nbt.method_10551(TAG_TRINKET_GROUP);
        nbt.method_10551(TAG_TRINKET_SLOT);
        nbt.method_10551(TAG_TRINKET_INDEX);

        // Dropping a compound left empty by the removals keeps the restored item from carrying an
        // empty tag.
        if (nbt.method_33133()) {
            stack.method_7980(null);
        }
    }
}
