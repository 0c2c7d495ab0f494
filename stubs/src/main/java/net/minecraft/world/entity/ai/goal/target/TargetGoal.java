// Stand-in for Minecraft's TargetGoal: keeps a valid target in range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.targeting.*;

public abstract class TargetGoal extends Goal {
	protected final Mob mob;

	/**
	 * mustSee is ignored; Minecraft drops an unseen target after a delay.
	 */
	public TargetGoal(Mob mob, boolean mustSee) { this.mob = mob; }

	@Override public boolean canContinueToUse() {
		LivingEntity target = mob.getTarget();
		return target != null && mob.canAttack(target) && mob.distanceToSqr(target) <= Math.pow(mob.getAttributeValue(Attributes.FOLLOW_RANGE), 2);
	}
	@Override public void stop() { mob.setTarget(null); }
	protected boolean canAttack(LivingEntity target, TargetingConditions conditions) { return target != null && conditions.test(mob, target); }
}
