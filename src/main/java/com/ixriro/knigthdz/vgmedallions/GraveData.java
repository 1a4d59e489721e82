/*
 * Holds one grave's record (ids, owner name, dimension, block position, item stacks, creation time
 * and stored experience) and converts it to and from an NBT compound. Empty stacks are skipped in
 * both directions, and a record saved without StoredExperience loads with 0.
 */
package com.ixriro.knigthdz.vgmedallions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

public class GraveData {
    private final UUID graveId;
    private final UUID ownerId;
    private final String ownerName;
    private final String dimensionId;
    private final class_2338 pos;
    /**
     * The list is kept as passed and returned as is by getStacks, so changes made through it
     * affect this record.
     */
    private final List<class_1799> stacks;
    private final long createdTime;
    private final int storedExperience;

    public GraveData(UUID graveId, UUID ownerId, String ownerName, String dimensionId, class_2338 pos, List<class_1799> stacks, long createdTime, int storedExperience) {
        this.graveId = graveId;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.dimensionId = dimensionId;
        this.pos = pos;
        this.stacks = stacks;
        this.createdTime = createdTime;
        this.storedExperience = storedExperience;
    }

    public UUID getGraveId() {
        return graveId;
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getDimensionId() {
        return dimensionId;
    }

    public class_2338 getPos() {
        return pos;
    }

    public List<class_1799> getStacks() {
        return stacks;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getStoredExperience() {
        return storedExperience;
    }

    /**
     * The position is split into the X, Y and Z int keys that fromNbt reads back, so the key names
     * must match on both sides.
     */
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_25927("GraveId", graveId);
        nbt.method_25927("OwnerId", ownerId);
        nbt.method_10582("OwnerName", ownerName);
        nbt.method_10582("Dimension", dimensionId);
        nbt.method_10569("X", pos.method_10263());
        nbt.method_10569("Y", pos.method_10264());
        nbt.method_10569("Z", pos.method_10260());
        nbt.method_10544("CreatedTime", createdTime);
        nbt.method_10569("StoredExperience", storedExperience);

        class_2499 items = new class_2499();
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) {
                class_2487 itemTag = new class_2487();
                // Each non-empty stack writes itself into its own compound; the saved order
                // follows the list.
                stack.method_7953(itemTag);
                items.add(itemTag);
            }
        }
        nbt.method_10566("Items", items);
        return nbt;
    }

    public static GraveData fromNbt(class_2487 nbt) {
        // 10 = tipo de etiqueta compuesta
        class_2499 items = nbt.method_10554("Items", 10);
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            class_1799 stack = class_1799.method_7915(items.method_10602(i));
            if (!stack.method_7960()) {
                stacks.add(stack);
            }
        }

        // StoredExperience falls back to 0 when the key is absent, which covers records saved
        // before it existed in the compound.
        return new GraveData(
                nbt.method_25926("GraveId"),
                nbt.method_25926("OwnerId"),
                nbt.method_10558("OwnerName"),
                nbt.method_10558("Dimension"),
                new class_2338(nbt.method_10550("X"), nbt.method_10550("Y"), nbt.method_10550("Z")),
                stacks,
                nbt.method_10537("CreatedTime"),
                nbt.method_10545("StoredExperience") ? nbt.method_10550("StoredExperience") : 0
        );
    }
}
