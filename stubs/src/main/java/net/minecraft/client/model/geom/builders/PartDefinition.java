// Stand-in for Minecraft's PartDefinition: an unbaked part.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public record PartDefinition(PartPose pose, Map<String, PartDefinition> children) {
	/**
	 * The cubes argument is ignored here, unlike Minecraft, which keeps them to bake into the
	 * part.
	 */
	public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
		PartDefinition c = new PartDefinition(pose, new LinkedHashMap<>());
		children.put(name, c);
		return c;
	}
	public ModelPart bake(int texW, int texH) {
		Map<String, ModelPart> baked = new LinkedHashMap<>();
		children.forEach((n, c) -> baked.put(n, c.bake(texW, texH)));
		return new ModelPart(baked, pose);
	}
}
