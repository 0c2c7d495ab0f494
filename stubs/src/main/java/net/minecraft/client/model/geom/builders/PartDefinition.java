// Stand-in for Minecraft's PartDefinition: an unbaked part.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public record PartDefinition(PartPose pose, java.util.Map<String, PartDefinition> children) {
	public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
		children.put(name, new PartDefinition(pose, new java.util.LinkedHashMap<>()));
		return children.get(name);
	}
	public ModelPart bake(int texW, int texH) {
		java.util.Map<String, ModelPart> baked = new java.util.LinkedHashMap<>();
		children.forEach((n, c) -> baked.put(n, c.bake(texW, texH)));
		return new ModelPart(baked, pose);
	}
}
