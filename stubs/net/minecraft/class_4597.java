// Stand-in for the game's net.minecraft.client.render.VertexConsumerProvider.
package net.minecraft;

public interface class_4597 {
}
