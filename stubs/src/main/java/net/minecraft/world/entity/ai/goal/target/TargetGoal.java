// Stand-in for Minecraft's TargetGoal: keeps a valid target in range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
	protected final Mob mob;
	protected final boolean mustSee;
	protected LivingEntity targetMob;
	private int unseenTicks;

	public TargetGoal(Mob mob, boolean mustSee) { this.mob = mob; this.mustSee = mustSee; }

	@Override public boolean canContinueToUse() {
		LivingEntity target = mob.getTarget() != null ? mob.getTarget() : targetMob;
		if (target == null || !mob.canAttack(target) || mob.distanceToSqr(target) > getFollowDistance() * getFollowDistance()) return false;
		if (mustSee && (mob.hasLineOfSight(target) ? unseenTicks = 0 : ++unseenTicks) > 30) return false;
		mob.setTarget(target);
		return true;
	}
	protected double getFollowDistance() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }
	@Override public void start() { unseenTicks = 0; }
	@Override public void stop() { mob.setTarget(null); targetMob = null; }
	protected boolean canAttack(LivingEntity target, TargetingConditions conditions) { return target != null && conditions.test(mob, target); }
}
