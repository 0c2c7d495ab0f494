// Stand-in for Minecraft's HierarchicalModel: animated part tree.
package net.minecraft.client.model;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelPart;

public abstract class HierarchicalModel<E extends net.minecraft.world.entity.Entity> extends EntityModel<E> {
	private static final org.joml.Vector3f CACHE = new org.joml.Vector3f();

	public abstract ModelPart root();
	public java.util.Optional<ModelPart> getAnyDescendantWithName(String name) {
		return root().getAllParts().filter(p -> p.hasChild(name)).findFirst().map(p -> p.getChild(name));
	}
	protected void animate(net.minecraft.world.entity.AnimationState state, AnimationDefinition def, float ageInTicks) {
		state.updateTime(ageInTicks, 1f);
		state.ifStarted(s -> net.minecraft.client.animation.KeyframeAnimations.animate(this, def, s.getAccumulatedTime(), 1f, CACHE));
	}
	/**
	 * Unlike Minecraft, which runs the walk keyframes scaled by limb swing, this stub ignores
	 * every argument.
	 */
	protected void animateWalk(AnimationDefinition def, float limbSwing, float limbSwingAmount, float maxSpeed, float scaleFactor) {} // entities stand still here
}
