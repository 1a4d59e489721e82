/*
 * Follows a Soul Return Medallion from use to arrival. Using it spends the stack and starts a
 * charge, and the server ticks count it down. On the fiftieth tick the player is moved onto the
 * grave and the grave is restored, then a cooldown runs for 50 more ticks. The file also covers
 * refusals that keep the stack, a charge that cannot start again while one is pending, and the
 * cases that cancel the charge or drop it.
 */
package com.ixriro.knigthdz.vgmedallions;

import static host.GraveExample.craft;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.GraveExample;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class SoulReturnTest extends HostFixture {
    /**
     * The block where holdingSoulReturn stands the player, ten blocks from the grave on both axes,
     * so any move is easy to see.
     */
    static final class_2338 AWAY = new class_2338(10, 64, 10);

    /** A player who died with dirt in slot 5 holds the crafted Soul Return Medallion away from his grave. */
    class_3222 holdingSoulReturn(class_3222 dead) throws Exception {
        dead.method_31548().method_5447(5, stack(DIRT, 10));
        class_3222 player = dieAndRespawn(dead);
        // The crafted Soul Return Medallion replaces the Last Breath one in slot 0, which is the
        // slot that use reads.
        player.method_31548().method_5447(0, craft(player.method_31548().method_5438(0)));
        player.refreshPositionAndAngles(10.5D, 64.0D, 10.5D, 0.0F, 0.0F);
        return player;
    }

    static class_1269 use(class_3222 player) {
        // Uses the main-hand item as a right-click would, and returns only the action result from
        // the returned holder.
        return player.method_31548().method_5438(0).method_7909().method_7836(player.method_37908(), player, class_1268.field_5808).method_5467();
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }

    static String lastMessage(class_3222 player) {
        return messages(player).get(player.messages.size() - 1);
    }

    @Test
    void chargeThenReturnToTheGraveAndRestoreIt() throws Exception {
        class_3222 player = holdingSoulReturn(join("Ragnar"));
        assertEquals(class_1269.field_5812, use(player));
        assertTrue(player.method_31548().method_5438(0).method_7960());
        assertEquals("Your soul gathers for the return...", lastMessage(player));
        // After 49 ticks the player has not moved. The fiftieth puts him at (0, 65, 0), on top of
        // the grave block, with the dirt back in slot 5 and the record gone.
        tick(49);
        assertEquals(AWAY, player.method_24515());
        tick(1);
        assertEquals(GRAVE.method_10084(), player.method_24515());
        assertEquals(10, player.method_31548().method_5438(5).method_7947());
        assertNull(record(GRAVE));
        assertEquals("Your belongings have returned to you", lastMessage(player));
        // The cooldown starts at the arrival: it is still active 49 ticks later and gone after 50.
        tick(49);
        assertTrue(player.method_7357().method_7904(ModItems.SOUL_RETURN_MEDALLION));
        tick(1);
        assertFalse(player.method_7357().method_7904(ModItems.SOUL_RETURN_MEDALLION));
    }

    @Test
    void blockedGraveTopSendsThePlayerToTheNearestOpenSpot() throws Exception {
        class_3222 player = holdingSoulReturn(join("Ragnar"));
        // With the cell above the grave blocked, the player lands at (-1, 64, -1), the nearest
        // open spot that this floor gives.
        overworld.method_8652(GRAVE.method_10084(), GraveExample.STONE.method_9564(), 3);
        use(player);
        tick(50);
        assertEquals(new class_2338(-1, 64, -1), player.method_24515());
    }

    @Test
    void unboundOrMissingGraveOrUnknownWorldIsRefusedAndKept() throws Exception {
        // Three refusals. The first medallion is unbound. The second grave has already been
        // opened. The third grave lies in the nether, and the restarted server is built with only
        // the overworld, so its world cannot be found.
        class_3222 unbound = join("Ragnar");
        unbound.method_31548().method_5447(0, craft(stack(ModItems.LAST_BREATH_MEDALLION, 1)));
        class_3222 opened = holdingSoulReturn(join("Ivar"));
        open(opened, GRAVE);

        class_3222 nether = join("Bjorn");
        nether.method_14251(server.method_3847(GraveExample.NETHER), 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        class_1799 medallion = holdingSoulReturn(nether).method_31548().method_5438(0);
        server.save();
        server = new MinecraftServer(saved, class_1937.field_25179);
        class_3222 lost = new class_3222(server, server.method_3847(class_1937.field_25179), nether.method_7334());
        lost.method_31548().method_5447(0, medallion);

        for (class_3222 player : List.of(unbound, opened, lost)) {
            // Each refusal returns the refused result, keeps the one medallion, and starts no
            // cooldown.
            assertEquals(class_1269.field_5814, use(player));
            assertEquals(1, player.method_31548().method_5438(0).method_7947());
            assertFalse(player.method_7357().method_7904(ModItems.SOUL_RETURN_MEDALLION));
        }
        assertEquals("Not bound to any grave", lastMessage(unbound));
        assertEquals("That grave no longer exists", lastMessage(opened));
        assertEquals("The grave's world cannot be found", lastMessage(lost));
    }

    @Test
    void pendingChargeRefusesASecondUseAndIsLostWhenThePlayerLeaves() throws Exception {
        class_3222 player = holdingSoulReturn(join("Ragnar"));
        class_1799 spare = player.method_31548().method_5438(0).method_7972();
        use(player);
        // Leaving and rejoining with the same profile does not clear a pending charge. The new
        // player object is refused with the charge message, and the spare stack is kept.
        server.method_3760().remove(player);
        class_3222 rejoined = new class_3222(server, overworld, player.method_7334());
        rejoined.method_31548().method_5447(0, spare);
        assertEquals(class_1269.field_5814, use(rejoined));
        assertEquals(1, spare.method_7947());
        assertEquals("Your soul gathers for the return...", lastMessage(rejoined));

        server.method_3760().remove(rejoined);
        // A tick with the player gone drops the pending charge. A player who joins afterwards is
        // never moved from the position he was created at, and the grave record stays.
        tick(1);
        class_3222 back = new class_3222(server, overworld, player.method_7334());
        tick(60);
        assertEquals(class_2338.field_10980, back.method_24515());
        assertNotNull(record(GRAVE));
    }

    @Test
    void graveOpenedDuringTheChargeCancelsTheReturn() throws Exception {
        class_3222 player = holdingSoulReturn(join("Ragnar"));
        use(player);
        // Opening the grave while the charge is running removes its record. At the fiftieth tick
        // the return fails with a message and the player stays where he was.
        open(player, GRAVE);
        tick(50);
        assertEquals(AWAY, player.method_24515());
        assertEquals("The return failed: the grave is gone", lastMessage(player));
    }
}
