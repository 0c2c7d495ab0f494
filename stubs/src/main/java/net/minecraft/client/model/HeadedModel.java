// Stand-in for Minecraft's HeadedModel: has a head.
package net.minecraft.client.model;

public interface HeadedModel {
	net.minecraft.client.model.geom.ModelPart getHead();
}
