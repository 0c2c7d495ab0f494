// Stand-in for Minecraft's ItemInHandLayer: the held item at the hand.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.*;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> {
	private final LivingEntityRenderer<T, M> parent;
	private final ItemInHandRenderer hands;

	public ItemInHandLayer(LivingEntityRenderer<T, M> parent, ItemInHandRenderer hands) { this.parent = parent; this.hands = hands; }

	public void render(com.mojang.blaze3d.vertex.PoseStack pose, int light, T e) {
		pose.pushPose();
		// Draws only the main-hand item, at the right arm; Minecraft draws both hands according to
		// the main arm.
		parent.getModel().translateToHand(HumanoidArm.RIGHT, pose);
		hands.items().renderStatic(e.getMainHandItem(), net.minecraft.world.item.ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, light, 0, pose, null, e.level(), e.getId());
		pose.popPose();
	}
}
