/*
 * Runs the grave's life through the host. A death moves the main inventory, armor, offhand,
 * trinket slots and experience into one grave record and a rune block. The respawn gives a bound
 * medallion. Opening the grave gives everything back to its owner or an operator. Records survive
 * a save and restart, and the renderer draws the owner's name. Every test gets a fresh server from
 * HostFixture, so each grave appears at GRAVE, under the spot where join puts players.
 */
package com.ixriro.knigthdz.vgmedallions;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import host.GraveExample;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class GraveTest extends HostFixture {
    /** Dirt in main slot 5, a helmet worn, a shield in the offhand, a ring at index 1 and 50 experience. */
    class_3222 equipped(String name) {
        // Four stacks go into the grave from this setup: dirt, helmet, shield and ring.
        // deathMakesOneGraveWithEverything counts exactly these four, and the 50 experience points
        // are the amount later found stored.
        class_3222 player = join(name);
        player.method_31548().method_5447(5, stack(DIRT, 10));
        player.method_31548().field_7548.set(3, stack(HELMET, 1));
        player.method_31548().field_7544.set(0, stack(class_1802.field_8255, 1));
        ring(player).method_5447(1, stack(DIRT, 1));
        player.method_7255(50);
        return player;
    }

    @Test
    void deathMakesOneGraveWithEverything() {
        class_3222 player = equipped("Ragnar");
        GraveExample.die(player);

        class_2680 state = overworld.method_8320(GRAVE);
        assertSame(ModBlocks.RUNE_GRAVE, state.getBlock());
        // A player joined at yaw 0, facing south, leaves a grave facing north, toward him.
        assertEquals(class_2350.field_11043, state.method_11654(GraveBlock.field_11177));
        assertEquals("Ragnar", ((RuneGraveBlockEntity) overworld.method_8321(GRAVE)).getOwnerName());
        // The cell above stays air, which shows the death made a single grave block rather than
        // one per item group.
        assertTrue(overworld.method_22347(GRAVE.method_10084()), "one death, one grave");
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            assertTrue(player.method_31548().method_5438(i).method_7960());
        }
        assertTrue(ring(player).method_5438(1).method_7960());
        // Both the level and the experience progress are zero, which shows all 50 points went into
        // the grave.
        assertEquals(0, player.field_7495 + player.field_7520);
        assertEquals(4, record(GRAVE).getStacks().size());
        assertEquals(50, record(GRAVE).getStoredExperience());
    }

    @Test
    void noGraveForCreativeSpectatorKeepInventoryEmptyInventoryOrAHeldTotem() {
        class_3222 creative = equipped("Creative");
        // Creative and spectator players die holding full kits, and no grave is made for them.
        creative.gameMode = "creative";
        class_3222 spectator = equipped("Spectator");
        spectator.gameMode = "spectator";
        class_3222 empty = join("Empty");
        // A player with no items but 30 experience points gets no grave and keeps the 30 points,
        // so experience alone does not start a grave.
        empty.method_7255(30);
        class_3222 saved = equipped("Saved");
        saved.method_31548().method_5447(0, stack(class_1802.field_8288, 1));
        for (class_3222 player : List.of(creative, spectator, empty, saved)) {
            GraveExample.die(player);
        }
        // The keep-inventory rule is switched on only after the first four deaths, so it affects
        // only the Keeper player.
        overworld.method_8450().get(class_1928.field_19389).set(true);
        class_3222 keeper = equipped("Keeper");
        GraveExample.die(keeper);

        assertTrue(overworld.method_22347(GRAVE));
        assertEquals(30, empty.field_7495);
        assertTrue(saved.method_5998(class_1268.field_5808).method_7960(), "the totem is used up");
        // The totem holder kept his dirt count of 10, because the totem cancelled the death before
        // any items moved.
        assertEquals(10, saved.method_31548().method_5438(5).method_7947());
        assertFalse(keeper.method_31548().method_5438(5).method_7960());
    }

    @Test
    void graveTakesTheFirstSpotWithAirAboveAndGroundBelow() {
        // With stone at GRAVE and at the cell above it, the first cell with ground below and air
        // above is two up. There the stone at GRAVE plus one is the ground.
        overworld.method_8652(GRAVE, GraveExample.STONE.method_9564(), 3);
        overworld.method_8652(GRAVE.method_10084(), GraveExample.STONE.method_9564(), 3);
        GraveExample.die(equipped("Ivar"));
        assertSame(ModBlocks.RUNE_GRAVE, overworld.method_8320(GRAVE.method_10069(0, 2, 0)).getBlock());
    }

    @Test
    void respawnGivesTheBoundMedallion() {
        class_3222 player = dieAndRespawn(equipped("Ragnar"));
        class_1799 medallion = player.method_31548().method_5438(0);
        assertTrue(medallion.method_31574(ModItems.LAST_BREATH_MEDALLION));
        // The medallion's GraveId NBT entry holds the same UUID as the grave record, which is how
        // a medallion finds its own grave.
        assertEquals(record(GRAVE).getGraveId(), medallion.method_7969().method_25926("GraveId"));
        assertEquals(List.of("Your last breath was kept: the medallion leads to your grave"), messages(player));
    }

    @Test
    void ownerOpeningTheGraveGetsEverythingBack() {
        class_3222 player = dieAndRespawn(equipped("Ragnar"));
        // Only the armor stand tagged "vgm_grave_" plus the grave id counts as part of the grave.
        // The untagged one next to it must survive the opening.
        class_1531 display = new class_1531(overworld, 0.5D, 64.0D, 0.5D);
        display.method_5752().add("vgm_grave_" + record(GRAVE).getGraveId());
        class_1531 other = new class_1531(overworld, 1.5D, 64.0D, 0.5D);
        overworld.method_8649(display);
        overworld.method_8649(other);

        // field_5812 is the result an accepted open returns, which the operator also gets.
        // field_5814 below is what a refused open returns.
        assertEquals(class_1269.field_5812, open(player, GRAVE));
        class_1661 inventory = player.method_31548();
        assertEquals(10, inventory.method_5438(5).method_7947());
        assertTrue(inventory.field_7548.get(3).method_31574(HELMET));
        assertTrue(player.method_6079().method_31574(class_1802.field_8255));
        // Restored stacks come back without the marker tags they carried inside the grave, so they
        // compare equal to fresh stacks.
        assertFalse(ring(player).method_5438(1).method_7985(), "trinket back at its index without marker tags");
        assertTrue(inventory.method_5438(0).method_7960(), "medallion spent");
        assertEquals(50, player.field_7495);
        assertTrue(player.effects.containsKey(class_1294.field_5907));
        // Index 1 is checked because index 0 is the message that came with the medallion at
        // respawn.
        assertEquals("Your belongings have returned to you", messages(player).get(1));
        assertNull(record(GRAVE));
        assertTrue(overworld.method_22347(GRAVE));
        assertTrue(display.removed);
        assertFalse(other.removed);
        assertTrue(overworld.sounds.contains("tumba_nordica:grave_open at 0, 64, 0"));
        // The opening also plays the grave_open sound at the grave block and sends exactly two
        // particle events.
        assertEquals(2, overworld.particles.size());
    }

    @Test
    void restoreFallsBackToArmorOffhandFreeSlotsThenDrops() {
        // The layout: dirt in slot 1, helmets in slots 2 and 4, and a totem in slot 3, with
        // another helmet at ring index 1. After the respawn, slots 2 to 33 get shields, slot 35
        // gets a medallion for another grave, and ring index 1 gets dirt. This leaves slot 1 and
        // slot 34 as the only free main slots besides the medallion's.
        class_3222 dead = join("Ragnar");
        dead.method_31548().method_5447(1, stack(DIRT, 7));
        dead.method_31548().method_5447(2, stack(HELMET, 1));
        dead.method_31548().method_5447(3, stack(class_1802.field_8288, 1));
        dead.method_31548().method_5447(4, stack(HELMET, 1));
        ring(dead).method_5447(1, stack(HELMET, 1));
        class_3222 player = dieAndRespawn(dead);
        class_1799 otherMedallion = MedallionHelpers.createBoundMedallion(
                new GraveData(UUID.randomUUID(), player.method_5667(), "Ragnar", "minecraft:overworld", GRAVE, List.of(), 0L, 0));
        class_1661 inventory = player.method_31548();
        for (int slot = 2; slot < 34; slot++) {
            inventory.method_5447(slot, stack(class_1802.field_8255, 1));
        }
        inventory.method_5447(35, otherMedallion);
        ring(player).method_5447(1, stack(DIRT, 1));

        open(player, GRAVE);
        // Dirt goes back to slot 1, which is still free. A saved slot is used when it is free.
        assertEquals(7, inventory.method_5438(1).method_7947(), "free saved slot");
        // The helmet from a taken slot goes to the empty head armor slot.
        assertTrue(inventory.field_7548.get(3).method_31574(HELMET), "armor to its empty armor slot");
        // The totem from a taken slot goes to the empty offhand.
        assertTrue(player.method_6079().method_31574(class_1802.field_8288), "totem to the empty offhand");
        // The second helmet finds both its slot and the armor slot taken, so it lands in slot 34,
        // the only free main slot left.
        assertTrue(inventory.method_5438(34).method_31574(HELMET), "else a free slot");
        assertFalse(inventory.method_5438(34).method_7985(), "without marker tags");
        // Ring index 1 holds dirt, so the trinket helmet goes to the first empty index of the same
        // slot, index 0.
        assertTrue(ring(player).method_5438(0).method_31574(HELMET), "first empty index of the trinket slot");
        assertTrue(inventory.method_5438(0).method_7960(), "the linked medallion is spent");
        assertSame(otherMedallion, inventory.method_5438(35), "another grave's medallion stays");
        // Every stack found room, so nothing was dropped as an item entity.
        assertEquals(0, overworld.entities.size());

        class_3222 full = dieAndRespawn(equipped("Full"));
        // All 36 main slots are filled, so the saved dirt has nowhere to go. It must drop near the
        // grave as one entity of 10 dirt without marker tags.
        for (int slot = 0; slot < 36; slot++) {
            full.method_31548().method_5447(slot, stack(class_1802.field_8255, 1));
        }
        open(full, GRAVE);
        assertEquals(1, overworld.method_8390(class_1542.class, new class_238(GRAVE).method_1014(3.0D),
                e -> e.getStack().method_31574(DIRT) && e.getStack().method_7947() == 10 && !e.getStack().method_7985()).size());
    }

    @Test
    void onlyTheOwnerOrAnOperatorMayOpen() {
        // The stranger is refused with a message and the record stays. An operator at permission
        // level 2 may open the grave, and the owner's items then go into the operator's own
        // inventory.
        dieAndRespawn(equipped("Ragnar"));
        class_3222 stranger = join("Loki");
        assertEquals(class_1269.field_5814, open(stranger, GRAVE));
        assertEquals(List.of("This grave is not yours"), messages(stranger));
        assertNotNull(record(GRAVE));
        class_3222 operator = join("Odin");
        operator.permissionLevel = 2;
        assertEquals(class_1269.field_5812, open(operator, GRAVE));
        assertEquals(10, operator.method_31548().method_5438(5).method_7947());

        // A rune block placed with no record behind it refuses even a stranger's open, and reports
        // the grave as empty.
        overworld.method_8652(GRAVE, ModBlocks.RUNE_GRAVE.method_9564(), 3);
        assertEquals(class_1269.field_5814, open(stranger, GRAVE));
        assertEquals("This grave is empty", messages(stranger).get(1));
    }

    @Test
    void gravesSurviveASaveAndRestart() {
        class_3222 player = equipped("Ragnar");
        GraveExample.die(player);
        // The record is read from the same saved map after a new server starts from it. The stacks
        // are compared by their string form.
        GraveData before = record(GRAVE);
        server.save();
        server = GraveExample.startServer(saved);

        GraveData after = GraveState.get(server).getById(before.getGraveId());
        assertEquals("Ragnar", after.getOwnerName());
        assertEquals(GRAVE, after.getPos());
        assertEquals(50, after.getStoredExperience());
        assertEquals(before.getStacks().toString(), after.getStacks().toString());

        server.save();
        // Removes the StoredExperience entry from the first saved grave's compound. A record that
        // has lost that entry loads with 0 experience rather than failing.
        saved.get("tumba_nordica_graves").method_10554("Graves", 10).method_10602(0).method_10551("StoredExperience");
        server = GraveExample.startServer(saved);
        assertEquals(0, GraveState.get(server).getById(before.getGraveId()).getStoredExperience());
    }

    @Test
    void rendererDrawsTheOwnerOnTheGraveFaceAndClientsGetTheName() {
        GraveExample.die(equipped("Ragnar"));
        // As in GraveExample.main, the overworld's last packet is taken as the grave's update.
        // Reading its NBT into a new block entity is the client's only way to learn the owner's
        // name.
        class_2622 packet = (class_2622) overworld.packets.get(overworld.packets.size() - 1);
        RuneGraveBlockEntity client = new RuneGraveBlockEntity(packet.getPos(), overworld.method_8320(GRAVE));
        client.method_11014(packet.method_11290());
        assertEquals("Ragnar", client.getOwnerName());

        class_327 text = new class_327();
        RuneGraveBlockEntityRenderer renderer = new RuneGraveBlockEntityRenderer(new class_5614.class_5615(text));
        renderer.method_3569(client, 0.0F, new class_4587(), null, 0, 0);
        assertEquals(List.of("Here rests a warrior", "Tumba - Ragnar"), text.draws.stream().map(class_327.Draw::text).toList());
        // For a north-facing grave the first line is translated to z 0.742. For the east-facing
        // one below it is translated to x 0.258. The two values add up to 1, the same offset taken
        // from opposite sides of the block.
        assertEquals(0.742F, text.draws.get(0).matrix().getTranslation(new Vector3f()).z, 1e-4);

        RuneGraveBlockEntity east = new RuneGraveBlockEntity(GRAVE, client.method_11010().method_11657(GraveBlock.field_11177, class_2350.field_11034));
        east.method_11014(packet.method_11290());
        renderer.method_3569(east, 0.0F, new class_4587(), null, 0, 0);
        // Index 2 is the first line of the second render, because each render with an owner draws
        // two lines.
        assertEquals(0.258F, text.draws.get(2).matrix().getTranslation(new Vector3f()).x, 1e-4);

        renderer.method_3569(new RuneGraveBlockEntity(GRAVE, client.method_11010()), 0.0F, new class_4587(), null, 0, 0);
        // A block entity with no owner set adds no draws, so the count stays at the 4 lines from
        // the two earlier renders.
        assertEquals(4, text.draws.size(), "nothing for a blank owner");
    }
}
