// Stand-in for Minecraft's Zombie: a mob that hunts players.
package net.minecraft.world.entity.monster;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.Level;

public class Zombie extends PathfinderMob implements Enemy {
	public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

	@Override protected void registerGoals() {
		goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
		targetSelector.addGoal(2, new TargetGoal(this, true) {
			@Override public boolean canUse() {
				targetMob = level().players().stream().filter(p -> canAttack(p, TargetingConditions.forCombat().range(getFollowDistance()))).min(Comparator.comparingDouble(Zombie.this::distanceToSqr)).orElse(null);
				return targetMob != null;
			}
			@Override public void start() { setTarget(targetMob); }
		});
	}
}
