/*
 * Whenever the android is unpowered, this goal holds the move, look, jump and target flags, so
 * other goals needing them cannot run; on start it stops navigation and clears the target.
 */
package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/** Keeps an unpowered android motionless. */
public class PowerOffGoal extends Goal {

    private final AndroidEntity android;

    public PowerOffGoal(AndroidEntity android) {
        this.android = android;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP, Flag.TARGET));
    }

    @Override public boolean canUse() { return !android.isPowered(); }
    @Override public void start() { android.getNavigation().stop(); android.setTarget(null); }
}
