// Stand-in for the game's net.minecraft.server.MinecraftServer: worlds by key, players, ticks.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_26;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final class_1928 gameRules = new class_1928();
    private final class_3324 playerManager = new class_3324();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

    /**
     * The overworld reads its saved data from, and saves it into, the given map of tags by id.
     */
    @SafeVarargs
    public MinecraftServer(Map<String, class_2487> savedData, class_5321<class_1937>... worldKeys) {
        for (class_5321<class_1937> key : worldKeys) {
            worlds.put(key, new class_3218(this, key, new class_26(key.equals(class_1937.field_25179) ? savedData : new HashMap<>())));
        }
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_1928 getGameRules() {
        return gameRules;
    }

    public void tick() {
        worlds.values().forEach(class_3218::tick);
        // Item cooldowns update here on the server tick, while in the game they update as part of
        // each player's tick.
        playerManager.getPlayerList().forEach(player -> player.method_7357().update());
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void save() {
        worlds.values().forEach(world -> world.method_17983().save());
    }
}
