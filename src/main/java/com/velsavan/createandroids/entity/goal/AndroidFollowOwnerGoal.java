/*
 * Keeps a powered android under FOLLOW or GUARD_OWNER near its owner. The goal starts only when
 * the owner is in the same level, is not a spectator and is at least about 5.5 blocks away
 * (squared distance 30). It keeps running until the android is within about 2.8 blocks (squared
 * 8), the path ends, the owner dies or the command changes. Every 10 ticks it either paths toward
 * the owner or teleports to them, and stop clears the cached owner and halts navigation.
 */
package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Follows the owner when the command is FOLLOW or GUARD_OWNER.
 * Teleports back when the owner has drifted 24+ blocks away so the
 *	android never becomes unreachable.
 */
public class AndroidFollowOwnerGoal extends Goal {

	private final AndroidEntity android;
	private LivingEntity owner;
	private int timer;

	public AndroidFollowOwnerGoal(AndroidEntity android) {
		this.android = android;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	/**
	 * Both canUse and canContinueToUse call this, so losing power or switching command ends the
	 * goal at the next check.
	 */
	private boolean following() {
		AndroidCommand command = android.getCommand();
		return android.isPowered()
				&& (command == AndroidCommand.FOLLOW
				|| command == AndroidCommand.GUARD_OWNER);
	}

	@Override
	public boolean canUse() {
		if (!following()) {
			return false;
		}
		LivingEntity found = android.getOwner();
		if (found == null || found.isSpectator()
				|| found.level() != android.level()) {
			return false;
		}
		// Close enough already.
		if (android.distanceToSqr(found) < 30.0) {
			return false;
		}
		// Cached here for tick and canContinueToUse, and cleared in stop.
		owner = found;
		return true;
	}

	@Override
	public boolean canContinueToUse() {
		// Starting needs squared distance 30 but stopping needs 8, so once an arrival ends the
		// goal it does not restart until the owner is more than about 5.5 blocks away again.
		return following() && owner != null && owner.isAlive()
				&& !android.getNavigation().isDone()
				&& android.distanceToSqr(owner) > 8.0;
	}

	@Override
	public void start() {
		// With timer at 0, the first tick's --timer gives -1 and acts at once; after that it acts
		// every 10 ticks.
		this.timer = 0;
	}

	@Override
	public void stop() {
		owner = null;
		android.getNavigation().stop();
	}

	@Override
	public void tick() {
		android.getLookControl().setLookAt(owner, 10.0F,
				android.getMaxHeadXRot());
		if (--timer > 0) {
			return;
		}
		timer = 10;
		// 24 * 24 = 576 squared. While the owner is fall flying it keeps pathing instead of
		// teleporting; beyond 10 blocks (squared 100) the speed rises from 1.1 to 1.35.
		if (android.distanceToSqr(owner) > 24.0 * 24.0
				&& !owner.isFallFlying()) {
			android.teleportNear(owner);
		}
		else {
			// Move faster when further behind.
			android.getNavigation().moveTo(owner,
					android.distanceToSqr(owner) > 100.0 ? 1.35 : 1.1);
		}
	}

}
