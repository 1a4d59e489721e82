/*
 * Turns grave data into medallion items and carries out a medallion's use, from the first click to
 * the grave being emptied. bind writes a grave's id, dimension, position and owner into a stack's
 * NBT, and the getters read them back. teleportToGrave checks a bound stack, uses up one item and
 * queues a PendingSoulReturn in a map keyed by player UUID. tickSoulReturns counts each entry down
 * once per call and, when it reaches zero, runs completeSoulReturn. That moves the player to a
 * free spot near the grave and calls restoreGrave, which hands back the items and experience,
 * deletes the grave record and clears its block and display.
 */
package com.ixriro.knigthdz.vgmedallions;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1531;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class MedallionHelpers {
    /**
     * NBT keys written by bind. hasBinding checks only the id and dimension keys, so a stack can
     * count as bound even if its coordinate or owner keys are missing.
     */
    public static final String TAG_GRAVE_ID = "GraveId";
    public static final String TAG_DIMENSION = "GraveDimension";
    public static final String TAG_X = "GraveX";
    public static final String TAG_Y = "GraveY";
    public static final String TAG_Z = "GraveZ";
    public static final String TAG_OWNER = "GraveOwner";

    /**
     * Holds at most one pending return per player, because it is keyed by player UUID and
     * teleportToGrave refuses a second request while one is queued. tickSoulReturns loops over a
     * copy of the values, so it can put or remove entries in the live map during that loop.
     */
    private static final Map<UUID, PendingSoulReturn> PENDING_RETURNS = new ConcurrentHashMap<>();
    /**
     * At the standard 20 ticks per second, 50 ticks is a 2.5 second charge before the teleport.
     */
    private static final int SOUL_RETURN_DELAY_TICKS = 50;

    private MedallionHelpers() {
    }

    public static class_1799 createBoundMedallion(GraveData data) {
        class_1799 stack = new class_1799(ModItems.LAST_BREATH_MEDALLION);
        bind(stack, data);
        return stack;
    }

    /**
     * Writes into the stack's NBT, creating it if needed. Existing values under these keys are
     * overwritten and any other tags on the stack are kept.
     */
    public static void bind(class_1799 stack, GraveData data) {
        class_2487 nbt = stack.method_7948();
        nbt.method_25927(TAG_GRAVE_ID, data.getGraveId());
        nbt.method_10582(TAG_DIMENSION, data.getDimensionId());
        nbt.method_10569(TAG_X, data.getPos().method_10263());
        nbt.method_10569(TAG_Y, data.getPos().method_10264());
        nbt.method_10569(TAG_Z, data.getPos().method_10260());
        nbt.method_10582(TAG_OWNER, data.getOwnerName());
    }

    public static boolean hasBinding(class_1799 stack) {
        return stack.method_7985() && stack.method_7969().method_10545(TAG_GRAVE_ID) && stack.method_7969().method_10545(TAG_DIMENSION);
    }

    public static UUID getGraveId(class_1799 stack) {
        if (!hasBinding(stack)) {
            return null;
        }
        return stack.method_7969().method_25926(TAG_GRAVE_ID);
    }

    /**
     * With no NBT at all this returns the origin position; missing coordinate keys are read as 0.
     */
    public static class_2338 getStoredPos(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null) {
            return class_2338.field_10980;
        }
        return new class_2338(nbt.method_10550(TAG_X), nbt.method_10550(TAG_Y), nbt.method_10550(TAG_Z));
    }

    /**
     * Falls back to the overworld key when there is no NBT or no dimension string. Otherwise it
     * parses the stored string as an identifier in the world registry.
     */
    public static class_5321<class_1937> getStoredWorldKey(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null || !nbt.method_10545(TAG_DIMENSION)) {
            return class_1937.field_25179;
        }
        return class_5321.method_29179(class_7924.field_41223, new class_2960(nbt.method_10558(TAG_DIMENSION)));
    }

    /**
     * Copies the source's whole NBT onto a new single soul-return medallion, so the grave binding
     * carries over. The source stack is left unchanged, and a source without NBT gives an unbound
     * result.
     */
    public static class_1799 createSoulReturnFrom(class_1799 source) {
        class_1799 result = new class_1799(ModItems.SOUL_RETURN_MEDALLION);
        if (source.method_7985()) {
            result.method_7980(source.method_7969().method_10553());
        }
        return result;
    }

    /**
     * An unbound stack gets one red line. A bound one gets two: the stored coordinates and the
     * dimension id as text.
     */
    public static void addTooltip(class_1799 stack, List<class_2561> tooltip) {
        if (!hasBinding(stack)) {
            tooltip.add(class_2561.method_43471("item.tumba_nordica.unbound").method_27692(class_124.field_1061));
            return;
        }
        class_2338 pos = getStoredPos(stack);
        class_5321<class_1937> worldKey = getStoredWorldKey(stack);
        tooltip.add(class_2561.method_43469("item.tumba_nordica.bound_to", pos.method_10263(), pos.method_10264(), pos.method_10260()).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470(worldKey.method_29177().toString()).method_27692(class_124.field_1077));
    }

    /**
     * Durations are in ticks and amplifiers start at 0: 200 ticks with amplifier 2 is ten seconds
     * at level III, and 120 and 160 ticks are six and eight seconds. The flags mean not ambient,
     * with particles and icon shown.
     */
    public static void applyProtection(class_3222 player) {
        player.method_6092(new class_1293(class_1294.field_5907, 200, 2, false, true, true));
        player.method_6092(new class_1293(class_1294.field_5898, 200, 2, false, true, true));
        player.method_6092(new class_1293(class_1294.field_5918, 200, 0, false, true, true));
        player.method_6092(new class_1293(class_1294.field_5924, 120, 1, false, true, true));
        player.method_6092(new class_1293(class_1294.field_5906, 160, 0, false, true, true));
    }

    /**
     * Checks the inventory slots in index order and takes one item from only the first last-breath
     * medallion bound to this grave. If none matches, nothing changes.
     */
    public static void consumeLinkedLastBreath(class_3222 player, UUID graveId) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(ModItems.LAST_BREATH_MEDALLION) && graveId.equals(getGraveId(stack))) {
                stack.method_7934(1);
                return;
            }
        }
    }

    /**
     * If the inventory cannot hold the whole stack, whatever is left in it is dropped at the
     * player.
     */
    public static void giveOrDrop(class_3222 player, class_1799 stack) {
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    /**
     * Each stored stack is copied, so the grave's own list is not changed. The copy is offered
     * first to its saved vanilla slot, then to the extra-inventory handler, then to an empty armor
     * or offhand slot. Each of these empties the copy once it places it, and a step given an empty
     * copy does nothing. Whatever is left goes into the inventory and, failing that, is dropped.
     * This always returns true.
     */
    public static boolean restoreGrave(class_3222 player, GraveData data) {
        for (class_1799 stack : data.getStacks()) {
            if (stack.method_7960()) {
                continue;
            }

            class_1799 copy = stack.method_7972();
            restoreToOriginalVanillaSlot(player, copy);
            ExtraInventoryCompat.tryRestoreTaggedExtraInventory(player, copy);
            autoEquipIfPossible(player, copy);

            // stripRestoreTags changes the copy in place, so a remainder that is dropped has its
            // restore tags removed as well.
            if (!copy.method_7960() && !player.method_31548().method_7394(stripRestoreTags(copy))) {
                player.method_7328(copy, false);
            }
        }

        // Sends the inventory changes to the client straight away, since several slots were set
        // directly.
        player.field_7498.method_7623();

        if (data.getStoredExperience() > 0) {
            player.method_7255(data.getStoredExperience());
        }

        // The grave record is removed before the world is looked up. If that world is not loaded,
        // the items are already given and the record is gone, but the block and display stay.
        GraveState state = GraveState.get(player.method_5682());
        state.remove(data);

        class_3218 world = player.method_5682().method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(data.getDimensionId())));
        if (world != null) {
            removeGraveDisplay(world, data);
            world.method_14199(class_2398.field_23114,
                    data.getPos().method_10263() + 0.5D,
                    data.getPos().method_10264() + 1.0D,
                    data.getPos().method_10260() + 0.5D,
                    34,
                    0.45D,
                    0.70D,
                    0.45D,
                    0.035D);
            world.method_14199(class_2398.field_23190,
                    data.getPos().method_10263() + 0.5D,
                    data.getPos().method_10264() + 1.0D,
                    data.getPos().method_10260() + 0.5D,
                    26,
                    0.35D,
                    0.55D,
                    0.35D,
                    0.020D);
            world.method_8396(null, data.getPos(), ModSounds.GRAVE_OPEN, class_3419.field_15248, 1.35F, 1.0F);
            world.method_8396(null, data.getPos(), class_3417.field_26980, class_3419.field_15248, 0.70F, 0.65F);
            // Breaks the grave block without dropping it as an item.
            world.method_22352(data.getPos(), false);
        }

        // Runs on every restore, not just those started by a medallion, so a matching last-breath
        // medallion the player still holds is used up.
        consumeLinkedLastBreath(player, data.getGraveId());
        applyProtection(player);
        player.method_7353(class_2561.method_43471("message.tumba_nordica.grave_restored").method_27692(class_124.field_1060), false);
        return true;
    }

    /**
     * Checks run in this order: the stack is bound, the grave still exists, its world is loaded,
     * and no return is already charging. The item is used up only once every check passes, and
     * true means a return was queued, not that the player moved.
     */
    public static boolean teleportToGrave(class_3222 player, class_1799 stack) {
        if (!hasBinding(stack)) {
            player.method_7353(class_2561.method_43471("item.tumba_nordica.unbound").method_27692(class_124.field_1061), true);
            return false;
        }

        UUID graveId = getGraveId(stack);
        GraveData data = GraveState.get(player.method_5682()).getById(graveId);
        if (data == null) {
            player.method_7353(class_2561.method_43471("message.tumba_nordica.missing_grave").method_27692(class_124.field_1061), true);
            return false;
        }

        class_3218 targetWorld = player.method_5682().method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(data.getDimensionId())));
        if (targetWorld == null) {
            player.method_7353(class_2561.method_43471("item.tumba_nordica.invalid_dimension").method_27692(class_124.field_1061), true);
            return false;
        }

        // A second use while charging fails with the charging message and does not consume the
        // stack.
        if (PENDING_RETURNS.containsKey(player.method_5667())) {
            player.method_7353(class_2561.method_43471("message.tumba_nordica.teleport_charging").method_27692(class_124.field_1062), true);
            return false;
        }

        stack.method_7934(1);
        // The countdown starts at 50; see tickSoulReturns for how it runs down.
        PENDING_RETURNS.put(player.method_5667(), new PendingSoulReturn(player.method_5667(), graveId, SOUL_RETURN_DELAY_TICKS));

        class_3218 currentWorld = player.method_51469();
        class_2338 currentPos = player.method_24515();
        currentWorld.method_8396(null, currentPos, ModSounds.MEDALLION_CHARGE, class_3419.field_15248, 1.25F, 1.0F);
        currentWorld.method_14199(class_2398.field_11215,
                player.method_23317(),
                player.method_23318() + 1.0D,
                player.method_23321(),
                48,
                0.55D,
                0.75D,
                0.55D,
                0.080D);
        currentWorld.method_14199(class_2398.field_22246,
                player.method_23317(),
                player.method_23318() + 0.8D,
                player.method_23321(),
                16,
                0.35D,
                0.45D,
                0.35D,
                0.020D);

        player.method_7353(class_2561.method_43471("message.tumba_nordica.teleport_charging").method_27692(class_124.field_1062), false);
        return true;
    }

    /**
     * Meant to be called once per server tick. A player who is no longer on the player list loses
     * the pending entry. For an entry queued at 50, call k leaves 50 − k. Particles appear when
     * 40, 30, 20 and 10 remain, and the 50th call reaches 0, removes the entry and completes the
     * return.
     */
    public static void tickSoulReturns(MinecraftServer server) {
        if (PENDING_RETURNS.isEmpty()) {
            return;
        }

        for (PendingSoulReturn pending : List.copyOf(PENDING_RETURNS.values())) {
            class_3222 player = server.method_3760().method_14602(pending.playerId());
            if (player == null) {
                PENDING_RETURNS.remove(pending.playerId());
                continue;
            }

            int remaining = pending.ticksLeft() - 1;
            if (remaining > 0) {
                // The record is immutable, so each tick puts a new one with the lower count in
                // place of the old one.
                PENDING_RETURNS.put(pending.playerId(), new PendingSoulReturn(pending.playerId(), pending.graveId(), remaining));

                if (remaining % 10 == 0) {
                    player.method_51469().method_14199(class_2398.field_23190,
                            player.method_23317(),
                            player.method_23318() + 1.0D,
                            player.method_23321(),
                            18,
                            0.45D,
                            0.65D,
                            0.45D,
                            0.025D);
                }

                continue;
            }

            PENDING_RETURNS.remove(pending.playerId());
            completeSoulReturn(player, pending.graveId());
        }
    }

    /**
     * Looks the grave up again, since it may have been removed during the delay. In that case the
     * player gets a cancelled message and nothing else happens.
     */
    private static void completeSoulReturn(class_3222 player, UUID graveId) {
        GraveData data = GraveState.get(player.method_5682()).getById(graveId);
        if (data == null) {
            player.method_7353(class_2561.method_43471("message.tumba_nordica.teleport_cancelled").method_27692(class_124.field_1061), false);
            return;
        }

        class_3218 world = player.method_5682().method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(data.getDimensionId())));
        if (world == null) {
            player.method_7353(class_2561.method_43471("item.tumba_nordica.invalid_dimension").method_27692(class_124.field_1061), true);
            return;
        }

        class_2338 gravePos = data.getPos();
        class_2338 target = getTeleportTarget(world, gravePos);

        world.method_14199(class_2398.field_23114,
                gravePos.method_10263() + 0.5D,
                gravePos.method_10264() + 1.2D,
                gravePos.method_10260() + 0.5D,
                32,
                0.35D,
                0.45D,
                0.35D,
                0.030D);

        // Teleports to the centre of the chosen block, keeping the player's current yaw and pitch.
        player.method_14251(world,
                target.method_10263() + 0.5D,
                target.method_10264(),
                target.method_10260() + 0.5D,
                player.method_36454(),
                player.method_36455());

        world.method_14199(class_2398.field_11215,
                target.method_10263() + 0.5D,
                target.method_10264() + 1.0D,
                target.method_10260() + 0.5D,
                64,
                0.50D,
                0.70D,
                0.50D,
                0.080D);
        world.method_8396(null, target, class_3417.field_14879, class_3419.field_15248, 0.90F, 0.80F);

        // Restores after the teleport, so anything that does not fit is dropped at the grave site.
        restoreGrave(player, data);
    }

    /**
     * Uses the block above the grave if it and the block over it are both open. Otherwise it
     * searches squares of radius 1 to 3 around the grave and heights 0 to 3, and takes the first
     * spot that is open two blocks high and has a non-air block below. Example: grave at
     * (10,64,10) with (10,65,10) blocked; the first spot tried is (9,64,9). If nothing matches, it
     * returns the block above anyway.
     */
    public static class_2338 getTeleportTarget(class_3218 world, class_2338 gravePos) {
        class_2338 above = gravePos.method_10084();
        if (isOpen(world, above) && isOpen(world, above.method_10084())) {
            return above;
        }

        // Each larger radius tests the whole square again, inner cells included, so some positions
        // are checked more than once.
        for (int radius = 1; radius <= 3; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    for (int dy = 0; dy <= 3; dy++) {
                        class_2338 candidate = gravePos.method_10069(dx, dy, dz);
                        if (isOpen(world, candidate) && isOpen(world, candidate.method_10084()) && !world.method_22347(candidate.method_10074())) {
                            return candidate;
                        }
                    }
                }
            }
        }

        return above;
    }

    /**
     * A block counts as open if it is air or has an empty collision shape, so the player can stand
     * inside it.
     */
    private static boolean isOpen(class_3218 world, class_2338 pos) {
        return world.method_8320(pos).method_26215() || world.method_8320(pos).method_26220(world, pos).method_1110();
    }

    /**
     * Only single-item stacks are equipped, and only into empty slots; the stack is set to 0 once
     * placed. The armor list runs from feet at index 0 to head at index 3. Armor returns after its
     * switch, so it never reaches the offhand check.
     */
    private static void autoEquipIfPossible(class_3222 player, class_1799 stack) {
        if (stack.method_7960() || stack.method_7947() != 1) {
            return;
        }

        if (stack.method_7909() instanceof class_1738 armorItem) {
            switch (armorItem.method_7685()) {
                case field_6169 -> {
                    if (player.method_31548().field_7548.get(3).method_7960()) {
                        player.method_31548().field_7548.set(3, stripRestoreTags(stack.method_7972()));
                        stack.method_7939(0);
                    }
                }
                case field_6174 -> {
                    if (player.method_31548().field_7548.get(2).method_7960()) {
                        player.method_31548().field_7548.set(2, stripRestoreTags(stack.method_7972()));
                        stack.method_7939(0);
                    }
                }
                case field_6172 -> {
                    if (player.method_31548().field_7548.get(1).method_7960()) {
                        player.method_31548().field_7548.set(1, stripRestoreTags(stack.method_7972()));
                        stack.method_7939(0);
                    }
                }
                case field_6166 -> {
                    if (player.method_31548().field_7548.get(0).method_7960()) {
                        player.method_31548().field_7548.set(0, stripRestoreTags(stack.method_7972()));
                        stack.method_7939(0);
                    }
                }
                default -> {
                }
            }
            return;
        }

        // These two items go to the offhand only when the offhand is empty.
        if ((stack.method_31574(class_1802.field_8255) || stack.method_31574(class_1802.field_8288)) && player.method_6079().method_7960()) {
            player.method_31548().field_7544.set(0, stripRestoreTags(stack.method_7972()));
            stack.method_7939(0);
        }
    }

    /**
     * Puts the item back in the inventory index stored under ValhallaSavedSlot. A missing tag, an
     * index outside the inventory or an occupied slot leaves the stack as it is for the later
     * steps.
     */
    private static void restoreToOriginalVanillaSlot(class_3222 player, class_1799 stack) {
        if (stack.method_7960() || !stack.method_7985() || !stack.method_7969().method_10545("ValhallaSavedSlot")) {
            return;
        }

        int slot = stack.method_7969().method_10550("ValhallaSavedSlot");
        if (slot < 0 || slot >= player.method_31548().method_5439()) {
            return;
        }

        if (!player.method_31548().method_5438(slot).method_7960()) {
            return;
        }

        player.method_31548().method_5447(slot, stripRestoreTags(stack.method_7972()));
        stack.method_7939(0);
    }

    /**
     * Removes the five restore tags in place and returns the same stack so the call can be used
     * inline.
     */
    private static class_1799 stripRestoreTags(class_1799 stack) {
        if (stack.method_7985()) {
            stack.method_7983("ValhallaSavedSlot");
            stack.method_7983("ValhallaExtraType");
            stack.method_7983("ValhallaTrinketGroup");
            stack.method_7983("ValhallaTrinketSlot");
            stack.method_7983("ValhallaTrinketIndex");
        }
        return stack;
    }

    /**
     * Does nothing unless the block entity at the grave position is a rune grave.
     */
    public static void spawnGraveDisplay(class_3218 world, GraveData data) {
        if (world.method_8321(data.getPos()) instanceof RuneGraveBlockEntity graveEntity) {
            graveEntity.setOwnerName(data.getOwnerName());
        }
    }

    /**
     * The box is the grave's block grown by 3 on every side, 7×7×7 blocks. Any armor stand in it
     * with this grave's tag is discarded.
     */
    public static void removeGraveDisplay(class_3218 world, GraveData data) {
        class_238 box = new class_238(data.getPos()).method_1014(3.0D);
        for (class_1531 stand : world.method_8390(class_1531.class, box,
                entity -> entity.method_5752().contains(displayTag(data)))) {
            stand.method_31472();
        }
    }

    private static String displayTag(GraveData data) {
        return "vgm_grave_" + data.getGraveId();
    }

    /**
     * Immutable countdown entry; tickSoulReturns replaces it each tick.
     */
    private record PendingSoulReturn(UUID playerId, UUID graveId, int ticksLeft) {
    }
}
