// Stand-in for Minecraft's ItemRenderer: records drawn items.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.item.*;

public class ItemRenderer {
	public record Drawn(ItemStack stack, ItemDisplayContext context, int light, org.joml.Matrix4f pose) {}

	public final java.util.List<Drawn> drawn = new java.util.ArrayList<>();

	public void renderStatic(ItemStack stack, ItemDisplayContext ctx, int light, int overlay, com.mojang.blaze3d.vertex.PoseStack pose,
							 net.minecraft.client.renderer.MultiBufferSource buffers, net.minecraft.world.level.Level level, int seed) {
		// Records instead of drawing; like Minecraft, an empty stack yields nothing.
		if (!stack.isEmpty()) drawn.add(new Drawn(stack.copy(), ctx, light, new org.joml.Matrix4f(pose)));
	}
}
