// Stand-in for the game's net.minecraft.recipe.SpecialRecipeSerializer.
package net.minecraft;

import java.util.Locale;

import com.google.gson.JsonObject;

public class class_1866<T extends class_3955> implements class_1865<T> {
    private final class_7711<T> factory;

    public class_1866(class_7711<T> factory) {
        this.factory = factory;
    }

    @Override
    public T method_8121(class_2960 id, JsonObject json) {
        String category = json.has("category") ? json.get("category").getAsString() : "misc";
        // An unknown category throws here, where the game falls back to misc.
        return factory.create(id, class_7710.valueOf(category.toUpperCase(Locale.ROOT)));
    }

    @FunctionalInterface
    public interface class_7711<T extends class_3955> {
        T create(class_2960 id, class_7710 category);
    }
}
