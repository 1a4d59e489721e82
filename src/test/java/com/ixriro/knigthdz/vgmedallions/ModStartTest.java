/*
 * Tests what the mod's entrypoints leave in the game's registries: the grave block, its item, two
 * medallions, the raven icon, the block entity type, two sound events, the recipe serializer, the
 * client renderer, and the creative tab. It also places a grave from its item and compares the
 * grave's shapes across facings.
 */
package com.ixriro.knigthdz.vgmedallions;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class ModStartTest extends HostFixture {
    /**
     * Builds ids in the mod's namespace, tumba_nordica.
     */
    static class_2960 id(String path) {
        return new class_2960("tumba_nordica", path);
    }

    @Test
    void mainEntrypointRegistersEverything() {
        assertInstanceOf(GraveBlock.class, class_7923.field_41175.method_10223(id("rune_grave")));
        // rune_grave appears here too, as the block item that ModBlocks registers under the
        // block's id.
        for (String item : List.of("rune_grave", "last_breath_medallion", "soul_return_medallion", "raven_icon")) {
            assertNotNull(class_7923.field_41178.method_10223(id(item)), item);
        }
        assertNotNull(class_7923.field_41181.method_10223(id("rune_grave")));
        assertEquals(id("grave_open"), class_7923.field_41172.method_10223(id("grave_open")).getId());
        assertEquals(id("medallion_charge"), class_7923.field_41172.method_10223(id("medallion_charge")).getId());
        assertSame(ValhallaGraveMedallions.SOUL_RETURN_RECIPE_SERIALIZER, class_7923.field_41189.method_10223(id("soul_return_medallion")));
    }

    @Test
    void clientEntrypointRegistersTheGraveRenderer() {
        // Rebuilding the factory map is what runs the renderer registration that the client
        // entrypoint made.
        var renderers = class_5616.reload(new class_5614.class_5615(new class_327()));
        assertInstanceOf(RuneGraveBlockEntityRenderer.class, renderers.get(class_7923.field_41181.method_10223(id("rune_grave"))));
    }

    @Test
    void creativeTabShowsTheGraveAndBothMedallions() {
        class_1761 tab = class_7923.field_44687.method_10223(id("valhalla_graves"));
        // The tab's entries are filled in before they are read. The order checked is the grave
        // item, then Last Breath, then Soul Return.
        tab.method_47306(null);
        assertEquals(List.of(ModBlocks.RUNE_GRAVE.method_8389(), ModItems.LAST_BREATH_MEDALLION, ModItems.SOUL_RETURN_MEDALLION),
                tab.method_47313().stream().map(class_1799::method_7909).toList());
        assertTrue(tab.getIcon().method_31574(ModItems.RAVEN_ICON));
        assertEquals("Valhalla Graves", tab.getDisplayName().getString());
    }

    @Test
    void graveFacesItsPlacerAndKeepsItsShapeByFacing() {
        class_3222 player = join("Bjorn");
        // Yaw 90 faces west, so placing the grave should make it face east, back toward the
        // placer.
        player.refreshPositionAndAngles(0.5D, 64.0D, 3.5D, 90.0F, 0.0F);
        player.method_31548().method_5447(0, stack(ModBlocks.RUNE_GRAVE.method_8389(), 1));
        ((class_1747) ModBlocks.RUNE_GRAVE.method_8389()).place(new class_1750(player, class_1268.field_5808, new class_3965(GRAVE)));

        class_2680 placed = overworld.method_8320(GRAVE);
        assertEquals(class_2350.field_11034, placed.method_11654(GraveBlock.field_11177));
        // Placing from the main hand spends the single grave item in slot 0.
        assertTrue(player.method_31548().method_5438(0).method_7960());
        class_2680 north = placed.method_11657(GraveBlock.field_11177, class_2350.field_11043);
        class_2680 south = placed.method_11657(GraveBlock.field_11177, class_2350.field_11035);
        class_2680 west = placed.method_11657(GraveBlock.field_11177, class_2350.field_11039);
        class_2248 block = ModBlocks.RUNE_GRAVE;
        // East and west share one outline shape, and north and south share another. The two
        // differ, because the model is turned with its facing.
        assertSame(block.method_9530(placed, overworld, GRAVE, null), block.method_9530(west, overworld, GRAVE, null));
        assertSame(block.method_9530(north, overworld, GRAVE, null), block.method_9530(south, overworld, GRAVE, null));
        assertNotSame(block.method_9530(north, overworld, GRAVE, null), block.method_9530(placed, overworld, GRAVE, null));
        // For the north-facing grave the collision shape is the same object as its outline.
        assertSame(block.method_9530(north, overworld, GRAVE, null), block.method_9549(north, overworld, GRAVE, null));
        // The blast resistance is at least the 3600000 that ModBlocks sets.
        assertTrue(block.method_9520() >= 3600000.0F);
        assertFalse(block.method_9533(null));
    }
}
