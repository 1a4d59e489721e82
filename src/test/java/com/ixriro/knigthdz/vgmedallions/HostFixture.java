/*
 * Shared setup for the mod's tests. Each test gets the mod started once through GraveExample, and
 * a new server whose saved data lives in this instance's saved map. Helpers join players, kill and
 * respawn them, open a grave like a right-click, and look up a grave record. JUnit makes a new
 * instance for each test method, so saved starts empty every time unless a test restarts the
 * server from it.
 */
package com.ixriro.knigthdz.vgmedallions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import dev.emi.trinkets.api.TrinketsApi;
import host.GraveExample;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod as the host does, then a fresh server for each test with a stone floor at y 63.
 */
abstract class HostFixture {
    /**
     * The block where join stands players, directly on the y 63 floor, and so where their graves
     * appear unless the spot is blocked.
     */
    static final class_2338 GRAVE = new class_2338(0, 64, 0);
    /**
     * Registered once when the class loads, under the default namespace, and shared by every test.
     */
    static final class_1792 DIRT = GraveExample.item("dirt", new class_1792(new class_1792.class_1793()));
    static final class_1792 HELMET = GraveExample.item("iron_helmet", new class_1738(class_1304.field_6169, new class_1792.class_1793()));

    final Map<String, class_2487> saved = new HashMap<>();
    MinecraftServer server;
    class_3218 overworld;

    @BeforeEach
    void startServer() throws Exception {
        GraveExample.startMod();
        // Adds a hand group with a ring slot before every test. The tests use ring indices 0 and
        // 1.
        TrinketsApi.SLOTS.put("hand", Map.of("ring", 2));
        server = GraveExample.startServer(saved);
        overworld = server.method_3847(class_1937.field_25179);
    }

    /** A survival player standing at the centre of the floor, facing south. */
    class_3222 join(String name) {
        class_3222 player = new class_3222(server, overworld, new GameProfile(UUID.randomUUID(), name));
        // Feet at (0.5, 64, 0.5), the centre of block GRAVE, at yaw 0.
        player.refreshPositionAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        return player;
    }

    static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    static class_1263 ring(class_1657 player) {
        return TrinketsApi.getTrinketComponent(player).get().getInventory().get("hand").get("ring");
    }

    class_3222 dieAndRespawn(class_3222 player) {
        GraveExample.die(player);
        return GraveExample.respawn(server, player);
    }

    class_1269 open(class_3222 player, class_2338 pos) {
        // Simulates a right-click: the block state at pos is used with the main hand and a hit on
        // that same position. The result shows whether the open was accepted.
        return player.method_37908().method_8320(pos).onUse(player.method_37908(), player, class_1268.field_5808, new class_3965(pos));
    }

    GraveData record(class_2338 pos) {
        // Looks up the grave by the overworld's id and the position. It returns null once the
        // grave has been opened, as the tests assert.
        return GraveState.get(server).getByLocation("minecraft:overworld", pos);
    }

    static List<String> messages(class_1657 player) {
        return player.messages.stream().map(class_2561::getString).toList();
    }
}
