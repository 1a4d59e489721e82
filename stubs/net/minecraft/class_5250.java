// Stand-in for the game's net.minecraft.text.MutableText: keys resolve from assets/<namespace>/lang/en_us.json.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_5250 implements class_2561 {
    private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;
    public final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    /**
     * A key reads from the lang file of its namespace, the part after the first dot, and stays
     * as it is when missing there.
     */
    @Override
    public String getString() {
        if (literal != null) {
            return literal;
        }
        String[] parts = key.split("\\.");
        // Unlike the game, which merges the lang files of every namespace, a key found only in
        // another namespace's file stays raw here.
        JsonObject language = parts.length > 1 ? LANGUAGES.computeIfAbsent(parts[1], class_5250::load) : new JsonObject();
        if (!language.has(key)) {
            return key;
        }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof class_2561 text ? text.getString() : a).toArray();
        return String.format(language.get(key).getAsString(), shown);
    }

    private static JsonObject load(String namespace) {
        try (InputStream in = class_5250.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
