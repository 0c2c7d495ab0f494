package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

/** Returns to the home post to recharge when power is low, and stays there until charged. */
public class LowPowerReturnGoal extends Goal {

    private final AndroidEntity android;
    private int timer;

    public LowPowerReturnGoal(AndroidEntity android) {
        this.android = android;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return android.isPowered() && android.isLowPower() && android.getHome() != null
                && android.getCommand() != AndroidCommand.SIT;
    }

    @Override
    public boolean canContinueToUse() {
        // Once within 3 blocks of home it keeps charging until 0.9, even after low power clears.
        // Away from home it stops as soon as power is no longer low.
        return android.isPowered() && android.getHome() != null && android.getCommand() != AndroidCommand.SIT
                && android.chargeFraction() < 0.9f
                && (android.isLowPower() || android.blockPosition().closerThan(android.getHome(), 3));
    }

    @Override public void start() { timer = 0; }

    @Override
    public void tick() {
        BlockPos home = android.getHome();
        if (!android.blockPosition().closerThan(home, 2.5)) {
            // The path is re-issued every 40 ticks; a timer of 0 or less moves at once.
            if (timer-- <= 0) {
                timer = 40;
                android.getNavigation().moveTo(home.getX() + 0.5, home.getY(), home.getZ() + 0.5, 1.1);
            }
        } else if (--timer % 40 == 0) {
            // Parked, the timer counts down and recharges every 40 ticks; after a push off home it
            // is at or below 0, so the way back starts at once.
            android.rechargeNear(home);
        }
    }
}
