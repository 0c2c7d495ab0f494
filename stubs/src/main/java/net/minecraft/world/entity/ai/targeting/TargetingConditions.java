// Stand-in for Minecraft's TargetingConditions: who may be targeted.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.*;

public class TargetingConditions {
	private double range = -1;
	private boolean checkLineOfSight = true;

	public static TargetingConditions forCombat() { return new TargetingConditions(); }
	public TargetingConditions range(double range) { this.range = range; return this; }
	public TargetingConditions ignoreLineOfSight() { checkLineOfSight = false; return this; }

	public boolean test(LivingEntity attacker, LivingEntity target) {
		if (attacker == target || !target.canBeSeenByAnyone() || !attacker.canAttack(target)) return false;
		if (range > 0 && attacker.distanceToSqr(target) > range * range) return false;
		return !checkLineOfSight || !(attacker instanceof Mob mob) || mob.hasLineOfSight(target);
	}
}
