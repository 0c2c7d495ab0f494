// Stand-in for Minecraft's EntityRenderer: draws an entity.
package net.minecraft.client.renderer.entity;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
	/**
	 * Abstract here; Minecraft's version draws name tags.
	 */
	public abstract void render(T entity, float yaw, float partialTick, com.mojang.blaze3d.vertex.PoseStack pose, net.minecraft.client.renderer.MultiBufferSource buffers, int light);
	public abstract net.minecraft.resources.ResourceLocation getTextureLocation(T entity);
}
