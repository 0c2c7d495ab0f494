// Stand-in for Minecraft's MeleeAttackGoal: chase and hit the target.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;

public class MeleeAttackGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private int ticksUntilNextPathRecalculation, ticksUntilNextAttack;

	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	/**
	 * Checks only the target and its liveness; Minecraft's also needs a path to the target or the
	 * target already in reach.
	 */
	@Override public boolean canUse() { return mob.getTarget() != null && mob.getTarget().isAlive(); }
	/**
	 * Creative and spectator players are not let go here, unlike Minecraft.
	 */
	@Override public boolean canContinueToUse() {
		LivingEntity t = mob.getTarget();
		return t != null && t.isAlive() && (followingTargetEvenIfNotSeen || !mob.getNavigation().isDone());
	}
	@Override public void start() { mob.getNavigation().moveTo(mob.getTarget(), speedModifier); ticksUntilNextPathRecalculation = ticksUntilNextAttack = 0; }
	@Override public void stop() { mob.getNavigation().stop(); }
	@Override public boolean requiresUpdateEveryTick() { return true; }
	@Override public void tick() {
		LivingEntity target = mob.getTarget();
		if (target == null) return;
		mob.getLookControl().setLookAt(target, 30, 30);
		boolean sees = mob.hasLineOfSight(target);
		if ((followingTargetEvenIfNotSeen || sees) && --ticksUntilNextPathRecalculation <= 0) {
			ticksUntilNextPathRecalculation = 4 + mob.getRandom().nextInt(7);
			mob.getNavigation().moveTo(target, speedModifier);
		}
		if (--ticksUntilNextAttack <= 0 && sees && mob.isWithinMeleeAttackRange(target)) {
			ticksUntilNextAttack = 20;
			mob.swing(InteractionHand.MAIN_HAND);
			mob.doHurtTarget(target);
		}
	}
}
