// Stand-in for Minecraft's MeleeAttackGoal: chase and hit the target.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private int ticksUntilNextPathRecalculation, ticksUntilNextAttack;
	private long lastCanUseCheck = -20;

	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override public boolean canUse() {
		long time = mob.level().getGameTime();
		if (time - lastCanUseCheck < 20) return false;
		lastCanUseCheck = time;
		return mob.getTarget() != null && mob.getTarget().isAlive();
	}
	@Override public boolean canContinueToUse() {
		LivingEntity t = mob.getTarget();
		return t != null && t.isAlive() && (followingTargetEvenIfNotSeen ? !(t instanceof Player p && p.isCreative()) : !mob.getNavigation().isDone());
	}
	@Override public void start() { mob.getNavigation().moveTo(mob.getTarget(), speedModifier); ticksUntilNextPathRecalculation = ticksUntilNextAttack = 0; }
	@Override public void stop() {
		if (mob.getTarget() instanceof Player p && p.isCreative()) mob.setTarget(null);
		mob.getNavigation().stop();
	}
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
