// Stand-in for Minecraft's TargetingConditions: who may be targeted.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.*;

public class TargetingConditions {
	private boolean checkLineOfSight = true;

	public static TargetingConditions forCombat() { return new TargetingConditions(); }
	public TargetingConditions ignoreLineOfSight() { checkLineOfSight = false; return this; }

	public boolean test(LivingEntity attacker, LivingEntity target) {
		// Creative-mode players stay targetable here; Minecraft excludes them.
		return attacker != target && target.canBeSeenByAnyone() && attacker.canAttack(target) && (!checkLineOfSight || attacker.hasLineOfSight(target));
	}
}
