// Stand-in for Minecraft's ArmedModel: poses to a hand.
package net.minecraft.client.model;

public interface ArmedModel {
	void translateToHand(net.minecraft.world.entity.HumanoidArm arm, com.mojang.blaze3d.vertex.PoseStack pose);
}
