/*
 * Tests the two medallion items through the host's craft and tooltip helpers. A bound Last Breath
 * Medallion comes from a real death and respawn. Crafting copies its NBT unchanged onto a Soul
 * Return Medallion, and the tooltips show the grave position and world, or a warning when the
 * medallion is unbound.
 */
package com.ixriro.knigthdz.vgmedallions;

import static host.GraveExample.craft;
import static host.GraveExample.tooltip;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class MedallionItemsTest extends HostFixture {
    class_1799 boundMedallion() {
        class_3222 player = join("Ragnar");
        // The player gets dirt because a player with an empty inventory leaves no grave and so
        // gets no bound medallion.
        player.method_31548().method_5447(5, stack(DIRT, 10));
        return dieAndRespawn(player).method_31548().method_5438(0);
    }

    @Test
    void lastBreathAloneCraftsASoulReturnWithTheSameBinding() throws Exception {
        class_1799 medallion = boundMedallion();
        // The medallion sits at grid index 1 with index 0 empty, which shows the recipe ignores
        // the medallion's position.
        class_1799 crafted = craft(class_1799.field_8037, medallion);
        assertTrue(crafted.method_31574(ModItems.SOUL_RETURN_MEDALLION));
        assertEquals(medallion.method_7969(), crafted.method_7969());
        // An unbound medallion still crafts, giving a Soul Return Medallion with no tag at all.
        class_1799 unbound = craft(stack(ModItems.LAST_BREATH_MEDALLION, 1));
        assertTrue(unbound.method_31574(ModItems.SOUL_RETURN_MEDALLION));
        assertFalse(unbound.method_7985());

        // Each of these fails: an extra item, two medallions, no medallion, or an empty grid. Each
        // craft gives the empty stack.
        assertTrue(craft(medallion, stack(DIRT, 1)).method_7960());
        assertTrue(craft(medallion, medallion.method_7972()).method_7960());
        assertTrue(craft(stack(DIRT, 1)).method_7960());
        assertTrue(craft().method_7960());
    }

    @Test
    void tooltipsShowTheBindingOrTheWarning() throws Exception {
        class_1799 medallion = boundMedallion();
        assertEquals(List.of("Grave at 0, 64, 0", "minecraft:overworld"), tooltip(medallion));
        // With no binding NBT, the tooltip is only the warning line.
        assertEquals(List.of("Not bound to any grave"), tooltip(stack(ModItems.LAST_BREATH_MEDALLION, 1)));
        class_1799 soulReturn = craft(medallion);
        // The Soul Return tooltip adds two lines of its own before the same grave position and
        // world lines.
        assertEquals(List.of("Use it to return to your grave", "Your belongings wait for you there", "Grave at 0, 64, 0", "minecraft:overworld"),
                tooltip(soulReturn));
        assertTrue(soulReturn.method_7909().method_7886(soulReturn));
    }
}
