// Stand-in for the game's net.minecraft.entity.Entity.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    // Yaw 0 faces south, 90 west, 180 north, 270 east.
    private static final class_2350[] BY_YAW = {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034};

    protected UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private final Set<String> commandTags = new HashSet<>();
    public boolean removed;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public MinecraftServer method_5682() {
        return world.getServer();
    }

    /**
     * Always false here, whatever the level; the game checks the entity's permissions.
     */
    public boolean method_5687(int level) {
        return false;
    }

    public class_2350 method_5735() {
        return BY_YAW[(int) Math.floor(yaw / 90.0D + 0.5D) & 3];
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    /**
     * Always false here, unlike the game, which reports the spectator state.
     */
    public boolean method_7325() {
        return false;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_1937 method_37908() {
        return world;
    }

    protected void setWorld(class_1937 world) {
        this.world = world;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void refreshPositionAndAngles(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }
}
