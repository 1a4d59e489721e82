/*
 * Keeps every grave in the server's persistent state attached to the overworld, saved under the
 * name tumba_nordica_graves. Two maps index the same records, one by grave id and one by a
 * dimension-plus-position string; put and remove update both and mark the state dirty so it is
 * written back.
 */
package com.ixriro.knigthdz.vgmedallions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.server.MinecraftServer;

public class GraveState extends class_18 {

    private final Map<String, GraveData> gravesByLocation = new HashMap<>();
    private final Map<UUID, GraveData> gravesById = new HashMap<>();

    /**
     * Loads the saved state, or creates an empty one on first use, always from the overworld's
     * storage, whatever dimension the grave is in.
     */
    public static GraveState get(MinecraftServer server) {
        return server.method_3847(class_1937.field_25179).method_17983().method_17924(
                GraveState::fromNbt,
                GraveState::new,
                "tumba_nordica_graves"
        );
    }

    public static String key(String dimensionId, class_2338 pos) {
        // Example: a grave at (10, 64, -5) in minecraft:overworld gets the key
        // minecraft:overworld|10,64,-5.
        return dimensionId + "|" + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260();
    }

    public static GraveState fromNbt(class_2487 nbt) {
        GraveState state = new GraveState();
        // 10 = tipo de etiqueta compuesta
        class_2499 graves = nbt.method_10554("Graves", 10);
        for (int i = 0; i < graves.size(); i++) {
            GraveData data = GraveData.fromNbt(graves.method_10602(i));
            // Loading goes through put, so both maps are filled and the new state is marked dirty.
            state.put(data);
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 graves = new class_2499();
        // Only the id map is written; the location map is rebuilt through put when the state is
        // loaded.
        for (GraveData data : gravesById.values()) {
            graves.add(data.toNbt());
        }
        nbt.method_10566("Graves", graves);
        return nbt;
    }

    /**
     * An entry with the same id or location replaces the old mapping. The state is then marked
     * dirty so it gets saved.
     */
    public void put(GraveData data) {
        gravesById.put(data.getGraveId(), data);
        gravesByLocation.put(key(data.getDimensionId(), data.getPos()), data);
        method_80();
    }

    public GraveData getByLocation(String dimensionId, class_2338 pos) {
        return gravesByLocation.get(key(dimensionId, pos));
    }

    public GraveData getById(UUID id) {
        return gravesById.get(id);
    }

    /**
     * Both maps drop this record's id and location keys before the state is marked dirty.
     */
    public void remove(GraveData data) {
        gravesById.remove(data.getGraveId());
        gravesByLocation.remove(key(data.getDimensionId(), data.getPos()));
        method_80();
    }

}
