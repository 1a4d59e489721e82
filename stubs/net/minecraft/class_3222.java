// Stand-in for the game's net.minecraft.server.network.ServerPlayerEntity; joins the server on creation.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public String gameMode = "survival";
    public int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        // The game adds players to its list only when they connect, not when they are built.
        server.method_3760().add(this);
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        setWorld(world);
        refreshPositionAndAngles(x, y, z, yaw, pitch);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    @Override
    public boolean method_7337() {
        return gameMode.equals("creative");
    }

    @Override
    public boolean method_7325() {
        return gameMode.equals("spectator");
    }
}
