/*
 * Turns a server player's death into a grave, and the respawn into a medallion bound to it. At
 * death, the inventory, with each item tagged by its slot, and the experience are taken from the
 * player. They are stored in a placed rune grave block, in the persisted GraveState and in a
 * per-player pending map. ALLOW_DEATH tries first, and AFTER_DEATH covers deaths it skipped.
 * HANDLED_DEATHS blocks a second grave for the same death until AFTER_RESPAWN clears both maps and
 * hands over the medallion.
 */
package com.ixriro.knigthdz.vgmedallions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1866;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValhallaGraveMedallions implements ModInitializer {
	public static final String MOD_ID = "tumba_nordica";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static final class_1866<SoulReturnMedallionRecipe> SOUL_RETURN_RECIPE_SERIALIZER =
			new class_1866<>(SoulReturnMedallionRecipe::new);

	/**
	 * Keyed by player UUID: filled when a grave is made and emptied at respawn. A player who dies
	 * again before respawning keeps only the latest entry.
	 */
	private static final Map<UUID, GraveData> PENDING_MEDALLIONS = new ConcurrentHashMap<>();
	/**
	 * Players whose current death already made a grave. Both death hooks reach tryCreateGrave, so
	 * this set stops the second call.
	 */
	private static final Set<UUID> HANDLED_DEATHS = ConcurrentHashMap.newKeySet();

	@Override
	public void onInitialize() {
		ModBlocks.init();
		ModBlockEntities.init();
		ModItems.init();
		ModSounds.init();

		class_2378.method_10230(class_7923.field_41189,
				new class_2960(MOD_ID, "soul_return_medallion"),
				SOUL_RETURN_RECIPE_SERIALIZER);

		registerCreativeTab();
		registerEvents();

		LOGGER.info("Valhalla Grave Medallions 2.2.1 cargado. Autor: Ragnar Ejemplo");
	}

	private void registerCreativeTab() {
		class_2378.method_10230(class_7923.field_44687,
				new class_2960(MOD_ID, "valhalla_graves"),
				FabricItemGroup.builder()
						.method_47321(class_2561.method_43471("itemGroup." + MOD_ID + ".valhalla_graves"))
						.method_47320(() -> new class_1799(ModItems.RAVEN_ICON))
						.method_47317((displayContext, entries) -> {
							entries.method_45421(ModBlocks.RUNE_GRAVE);
							entries.method_45421(ModItems.LAST_BREATH_MEDALLION);
							entries.method_45421(ModItems.SOUL_RETURN_MEDALLION);
						})
						.method_47324());
	}

	private void registerEvents() {
		ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
			// A held totem may still save the player, so that death leaves its grave to AFTER_DEATH.
			if (entity instanceof class_3222 player && !player.method_5998(class_1268.field_5808).method_31574(class_1802.field_8288)
					&& !player.method_6079().method_31574(class_1802.field_8288)) {
				tryCreateGrave(player);
			}
			// Always true, so the death is never cancelled here; this hook only makes the grave.
			return true;
		});

		// Fallback in case the grave was not created before death
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
			if (entity instanceof class_3222 player && !PENDING_MEDALLIONS.containsKey(player.method_5667())) {
				tryCreateGrave(player);
			}
		});

		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			// Both entries are cleared before the null check, so the next death can make a grave
			// even when this one stored nothing.
			GraveData data = PENDING_MEDALLIONS.remove(newPlayer.method_5667());
			HANDLED_DEATHS.remove(newPlayer.method_5667());
			if (data == null) {
				return;
			}

			class_1799 medallion = MedallionHelpers.createBoundMedallion(data);
			MedallionHelpers.giveOrDrop(newPlayer, medallion);
			newPlayer.method_7353(class_2561.method_43471("message.tumba_nordica.received")
					.method_27692(class_124.field_1065), false);
		});

		// Runs once per server tick.
		ServerTickEvents.END_SERVER_TICK.register(MedallionHelpers::tickSoulReturns);
	}

	private static void tryCreateGrave(class_3222 player) {
		if (HANDLED_DEATHS.contains(player.method_5667())) {
			return;
		}
		// Players in creative or spectator mode leave no grave.
		if (player.method_7337() || player.method_7325()) {
			return;
		}
		// When this boolean game rule is on, the inventory is left alone.
		if (player.method_37908().method_8450().method_8355(class_1928.field_19389)) {
			return;
		}

		List<class_1799> saved = collectAndClearInventory(player);
		// Nothing was taken, so nothing is placed and the death stays unmarked. AFTER_DEATH may
		// then call again and find the inventory still empty.
		if (saved.isEmpty()) {
			return;
		}

		class_3218 world = player.method_51469();
		class_2338 gravePos = findGravePosition(world, player.method_24515());

		class_2680 graveState = ModBlocks.RUNE_GRAVE.method_9564()
				.method_11657(GraveBlock.field_11177, player.method_5735().method_10153());
		// Flag 3 updates neighbours and sends the change to clients.
		world.method_8652(gravePos, graveState, 3);

		// If placement failed or left another block, no owner name is set, but the grave data is
		// still stored.
		if (world.method_8321(gravePos) instanceof RuneGraveBlockEntity graveEntity) {
			graveEntity.setOwnerName(player.method_7334().getName());
		}

		// The experience goes into GraveData. The player's fields are zeroed so that it is not
		// also dropped at death.
		int storedExperience = player.field_7495;
		player.field_7495 = 0;
		player.field_7520 = 0;
		player.field_7510 = 0.0F;

		GraveData data = new GraveData(UUID.randomUUID(), player.method_5667(), player.method_7334().getName(),
				world.method_27983().method_29177().toString(), gravePos, saved, world.method_8510(), storedExperience);

		// The grave is persisted before the respawn handoff is queued.
		GraveState.get(player.method_5682()).put(data);
		MedallionHelpers.spawnGraveDisplay(world, data);
		PENDING_MEDALLIONS.put(player.method_5667(), data);
		HANDLED_DEATHS.add(player.method_5667());
	}

	private static List<class_1799> collectAndClearInventory(class_3222 player) {
		class_1661 inventory = player.method_31548();
		List<class_1799> saved = new ArrayList<>();

		for (int i = 0; i < inventory.method_5439(); i++) {
			class_1799 stack = inventory.method_5438(i);
			if (stack.method_7960()) {
				continue;
			}
			class_1799 copy = stack.method_7972();
			// The slot index goes on the copy so the item can be matched back to its original
			// slot.
			copy.method_7948().method_10569("ValhallaSavedSlot", i);
			saved.add(copy);
			inventory.method_5447(i, class_1799.field_8037);
		}

		// Extra inventories are added after the main slots. method_5431 then marks the cleared
		// inventory changed.
		saved.addAll(ExtraInventoryCompat.collectAndClearExtraInventories(player));
		inventory.method_5431();
		return saved;
	}

	private static class_2338 findGravePosition(class_3218 world, class_2338 origin) {
		// For each radius the full square is scanned, with dy from -2 up to 4 outside dx/dz, and
		// the first fit wins. Example: a player at y=64 on solid y=63 at radius 0 fails at 62 and
		// 63 (solid), then 64 passes, since 64 and 65 are air over 63.
		for (int radius = 0; radius <= 4; radius++) {
			for (int dy = -2; dy <= 4; dy++) {
				for (int dx = -radius; dx <= radius; dx++) {
					for (int dz = -radius; dz <= radius; dz++) {
						class_2338 pos = origin.method_10069(dx, dy, dz);
						if (canPlaceGrave(world, pos)) {
							return pos;
						}
					}
				}
			}
		}
		// If no spot fits, the grave goes at the origin anyway and the placement overwrites what
		// is there.
		return origin;
	}

	/**
	 * The position and the one above must be air. The one below must not.
	 */
	private static boolean canPlaceGrave(class_3218 world, class_2338 pos) {
		return world.method_8320(pos).method_26215()
				&& world.method_8320(pos.method_10084()).method_26215()
				&& !world.method_8320(pos.method_10074()).method_26215();
	}
}
