/*
 * Holds a sitting or unpowered android in place by stopping navigation when the goal starts and
 * again on every tick. There is no canContinueToUse override, so Goal's default reuses canUse and
 * the goal ends once the android is powered and no longer on SIT.
 */
package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/** Keeps a sitting or unpowered android in place. */
public class AndroidStayGoal extends Goal {

	private final AndroidEntity android;

	public AndroidStayGoal(AndroidEntity android) {
		this.android = android;
		// Claiming MOVE and JUMP keeps goals that need those controls from running alongside this
		// one.
		setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP));
	}

	@Override
	public boolean canUse() {
		return android.getCommand() == AndroidCommand.SIT || !android.isPowered();
	}

	@Override
	public void start() {
		android.getNavigation().stop();
	}

	@Override
	public void tick() {
		android.getNavigation().stop();
	}

	@Override
	public boolean requiresUpdateEveryTick() {
		// Ticking every game tick rather than every other one means navigation is stopped on each
		// tick.
		return true;
	}

}
