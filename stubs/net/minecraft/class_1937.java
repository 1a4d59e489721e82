// Stand-in for the game's net.minecraft.world.World: block states by position, air elsewhere.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));
    public static final class_2680 AIR = class_2378.method_10230(class_7923.field_41175, new class_2960("air"),
            new class_2248(class_4970.class_2251.method_9637().air())).method_9564();

    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final class_1928 gameRules;
    protected long time;
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    /** Block entity updates sent to clients. */
    public final List<class_2596<?>> packets = new ArrayList<>();

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, class_1928 gameRules) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
        this.gameRules = gameRules;
    }

    public MinecraftServer getServer() {
        return null;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public long method_8510() {
        return time;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blockStates.getOrDefault(pos, AIR);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    /**
     * Always returns true and makes a new block entity each call, where the game returns false and
     * keeps the old one when the state is unchanged.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        blockStates.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof class_2343 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            if (blockEntity != null) {
                blockEntity.method_31662(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        if ((flags & 2) != 0) {
            method_8413(pos, old, state, flags);
        }
        return true;
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        // The drop flag is ignored and nothing drops; the game also puts the block's fluid back in
        // place of air.
        return !method_22347(pos) && method_8652(pos, AIR, 3);
    }

    /**
     * Sends the block entity's update packet, if it has one, to the clients.
     */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        class_2586 blockEntity = method_8321(pos);
        class_2596<?> packet = blockEntity == null ? null : blockEntity.method_38235();
        if (packet != null) {
            packets.add(packet);
        }
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        // Tests only the entity's position, where the game tests its bounding box against the box.
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.contains(e.method_23317(), e.method_23318(), e.method_23321()))
                .filter(predicate).toList();
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.getId() + " at " + pos);
    }
}
