// Stand-in for the game's net.minecraft.item.Items (the two that the mod names).
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8255 = register("shield");
    public static final class_1792 field_8288 = register("totem_of_undying");

    private static class_1792 register(String path) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(path),
                new class_1792(new class_1792.class_1793().method_7889(1)));
    }
}
