package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;

import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * Melee chase for combat commands, leashed to the guard post when there is one,
 * so GUARD_AREA does not chase a target too far away.
 */
public class AndroidMeleeGoal extends MeleeAttackGoal {

	private final AndroidEntity android;

	public AndroidMeleeGoal(AndroidEntity android) {
		// Speed 1.25; true keeps chasing a target it cannot see.
		super(android, 1.25, true);
		this.android = android;
	}

	private boolean leashOk() {
		if (android.getCommand() == AndroidCommand.GUARD_AREA
				&& android.getGuardPos() != null) {
			// closerThan takes a plain distance, so the leash is 100 blocks from the guard
			// position, well past the 24-block scan radius.
			return android.blockPosition()
					.closerThan(android.getGuardPos(), 100.0);
		}
		return true;
	}

	@Override
	public boolean canUse() {
		// A sitting android never starts a melee chase.
		return android.canFight()
				&& android.getCommand() != AndroidCommand.SIT && leashOk()
				&& super.canUse();
	}

	@Override
	public boolean canContinueToUse() {
		// Checked first so a broken leash always clears the target, even if the chase would
		// otherwise go on.
		if (!leashOk()) {
			// Leash broken: drop the target.
			android.setTarget(null);
			return false;
		}
		return android.canFight() && super.canContinueToUse();
	}

}
