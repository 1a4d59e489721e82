/*
 * On the client, links the rune grave block entity type to its renderer, so graves are drawn.
 */
package com.ixriro.knigthdz.vgmedallions;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_5616;

public class ValhallaGraveMedallionsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		class_5616.method_32144(ModBlockEntities.RUNE_GRAVE_ENTITY, RuneGraveBlockEntityRenderer::new);
	}
}
