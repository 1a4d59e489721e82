// Stand-in for the game's net.minecraft.server.world.ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    public final List<String> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_26 persistentStateManager) {
        super(key, false, server.getGameRules());
        this.server = server;
        this.persistentStateManager = persistentStateManager;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public void tick() {
        time++;
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {
        // Only records the call and returns count, where the game returns how many players it was
        // sent to.
        particles.add(count + " " + particle + " at " + x + ", " + y + ", " + z);
        return count;
    }
}
