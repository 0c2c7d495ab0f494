// Stand-in for Minecraft's LivingEntityRenderer: poses the model, then layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;

public abstract class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends EntityRenderer<T> {
	protected M model;
	private final java.util.List<ItemInHandLayer<T, ?>> layers = new java.util.ArrayList<>();

	public LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) { this.model = model; }

	public final boolean addLayer(ItemInHandLayer<T, ?> layer) { return layers.add(layer); }
	public M getModel() { return model; }
	@Override public void render(T e, float yaw, float pt, com.mojang.blaze3d.vertex.PoseStack pose, net.minecraft.client.renderer.MultiBufferSource buffers, int light) {
		// Unlike Minecraft, limb swing is zero, rotations aren't interpolated and the model itself
		// isn't drawn.
		model.attackTime = e.attackAnim;
		model.setupAnim(e, 0, 0, e.tickCount + pt, e.getYHeadRot() - e.yBodyRot, e.getXRot());
		layers.forEach(l -> l.render(pose, light, e));
	}
}
