/*
 * Chooses a combat target for an android that can fight and holds a guard command. At most once
 * per 11 canUse calls, find runs. Under GUARD_OWNER it first returns whoever hurt the owner within
 * the last 200 ticks, then whatever the owner hurt in that window. Otherwise, and always under
 * GUARD_AREA, it returns the living Enemy nearest the android, excluding creepers, inside a box
 * around the owner or the guard post. start passes the cached candidate to the android as its
 * target.
 */
package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Targets enemies for androids guarding their owner or an area.
 */
public class AndroidGuardTargetGoal extends TargetGoal {

	private final AndroidEntity android;
	private LivingEntity candidate;
	private int cooldown;

	public AndroidGuardTargetGoal(AndroidEntity android) {
		// No line of sight required; 10-tick cooldown keeps scans cheap
		super(android, false);
		this.android = android;
		setFlags(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean canUse() {
		if (!android.canFight() || !android.getCommand().isGuard()) {
			return false;
		}
		// The cooldown starts at 0, so the first call scans. After a scan it is set to 10, and the
		// next 10 calls return false.
		if (cooldown-- > 0) {
			return false;
		}
		cooldown = 10;
		candidate = find();
		return candidate != null;
	}

	private LivingEntity find() {
		Vec3 center;
		double radius;
		if (android.getCommand() == AndroidCommand.GUARD_OWNER) {
			LivingEntity owner = android.getOwner();
			// With no owner there is no center to search around, so no target is chosen.
			if (owner == null) {
				return null;
			}
			// Join fights the owner was in within the last 200 ticks.
			LivingEntity hurtBy = owner.getLastHurtByMob();
			if (valid(hurtBy)
					&& owner.tickCount - owner.getLastHurtByMobTimestamp() < 200) {
				return hurtBy;
			}
			LivingEntity hit = owner.getLastHurtMob();
			if (valid(hit)
					&& owner.tickCount - owner.getLastHurtMobTimestamp() < 200) {
				return hit;
			}
			center = owner.position();
			radius = 16.0;
		}
		else {
			BlockPos guard = android.getGuardPos();
			// GUARD_AREA without a stored guard post finds nothing.
			if (guard == null) {
				return null;
			}
			center = Vec3.atCenterOf(guard);
			radius = 24.0;
		}
		// The box reaches 16 blocks (owner) or 24 blocks (area) horizontally and 8 up and down
		// from the center. The nearest candidate is measured from the android, not from the
		// center.
		return android.level().getEntitiesOfClass(LivingEntity.class,
						new AABB(center, center).inflate(radius, 8.0, radius),
						entity -> entity instanceof Enemy
								&& !(entity instanceof Creeper) && valid(entity))
				.stream()
				.min(Comparator.comparingDouble(
						entity -> entity.distanceToSqr(android)))
				.orElse(null);
	}

	/**
	 * TargetGoal's canAttack is given combat conditions that ignore line of sight, so enemies
	 * behind walls still qualify.
	 */
	private boolean valid(LivingEntity target) {
		return target != null && target.isAlive() && target != android
				&& android.canAttack(target)
				&& canAttack(target,
				TargetingConditions.forCombat().ignoreLineOfSight());
	}

	@Override
	public void start() {
		android.setTarget(candidate);
		super.start();
	}

}
