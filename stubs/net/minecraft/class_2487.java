// Stand-in for the game's net.minecraft.nbt.NbtCompound: typed gets with the game's defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new HashMap<>();

    public long method_10537(String key) {
        return entries.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public void method_10544(String key, long value) {
        entries.put(key, value);
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value instanceof class_2520 e ? e.copy() : value));
        return copy;
    }

    @Override
    public class_2520 copy() {
        return method_10553();
    }

    public class_2499 method_10554(String key, int type) {
        // The type argument is ignored; the game returns an empty list when a non-empty list holds
        // another type.
        return entries.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public class_2487 getCompound(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String s ? s : "";
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element) instanceof class_2520 old ? old : null;
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public UUID method_25926(String key) {
        // Gives null when the key is missing or holds something else, where the game throws.
        return entries.get(key) instanceof UUID id ? id : null;
    }

    public void method_25927(String key, UUID value) {
        entries.put(key, value);
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
