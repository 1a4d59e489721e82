/*
 * Block entity that stores a grave owner's name, saves it to NBT and sends it to clients so the
 * renderer can show it. setOwnerName marks the entity changed and asks the world to push an
 * update, and the update packet and chunk data both carry the full NBT. A blank name gives a
 * generic display title.
 */
package com.ixriro.knigthdz.vgmedallions;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public class RuneGraveBlockEntity extends class_2586 {
    /**
     * Kept non-null by the setter and getter, so readers never have to check for null.
     */
    private String ownerName = "";

    public RuneGraveBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.RUNE_GRAVE_ENTITY, pos, state);
    }

    public String getOwnerName() {
        return ownerName == null ? "" : ownerName;
    }

    /**
     * Marks the entity for saving, then triggers a block update with flag 3, which also sends the
     * change to clients. That update is skipped while the entity has no world.
     */
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName == null ? "" : ownerName;
        method_5431();
        if (field_11863 != null) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    /**
     * A blank name, including the empty default, gives the generic grave title.
     */
    public class_2561 getDisplayName() {
        String name = getOwnerName();
        if (name.isBlank()) {
            return class_2561.method_43470("Tumba - Lápida Rúnica");
        }
        return class_2561.method_43470("Tumba - " + name);
    }

    public class_2561 getCustomName() {
        return getDisplayName();
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10582("OwnerName", getOwnerName());
    }

    /**
     * A missing OwnerName key reads back as an empty string.
     */
    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        this.ownerName = nbt.method_10558("OwnerName");
    }

    /**
     * Together with the chunk data below, this sends all of the entity's NBT, including the owner
     * name, to clients.
     */
    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }
}
