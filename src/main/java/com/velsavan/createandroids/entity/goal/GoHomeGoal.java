/*
 * Walks a powered android with the GO_HOME command to its home post and keeps it parked there.
 * While travelling, timer counts down and the path is re-issued every 40 ticks. Once within 2.5
 * blocks, an android with a sorter board empties every storage slot into chests within 6 blocks of
 * home, once per arrival. While parked, timer counts up, and every 100 ticks it recharges if below
 * three quarters charge.
 */
package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.item.BoardType;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;

/**
 * GO_HOME: walk to the home post, sorter boards unload there, recharge
 * periodically while below three quarters charge.
 */
public class GoHomeGoal extends Goal {

    private final AndroidEntity android;
    private int timer;
    private boolean unloaded;

    public GoHomeGoal(AndroidEntity android) {
        this.android = android;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return android.isPowered() && android.getCommand() == AndroidCommand.GO_HOME && android.getHome() != null;
    }

    @Override public void start() { timer = 0; unloaded = false; }

    @Override
    public void tick() {
        BlockPos home = android.getHome();
        boolean parked = android.blockPosition().closerThan(home, 2.5);
        if (!parked) {
            // Leaving home resets the flag, so a sorter unloads again on the next arrival, and the
            // timer that counted up while parked, so the way back starts at once.
            if (unloaded) timer = 0;
            unloaded = false;
            // The post-decrement compares the old value, so a timer of 0 moves at once and the
            // next path comes 40 ticks later.
            if (timer-- <= 0) {
                timer = 40;
                android.getNavigation().moveTo(home.getX() + 0.5, home.getY(), home.getZ() + 0.5, 1.0);
            }
            return;
        }

        timer++;
        // Runs once per arrival; without a sorter board or chests it still sets the flag and does
        // nothing more.
        if (!unloaded) {
            unloaded = true;
            if (android.hasBoard(BoardType.SORTER)) {
                List<BlockPos> chests = ContainerUtil.find(android.level(), home, 6);
                if (!chests.isEmpty()) {
                    for (int i = 0; i < android.storageCapacity(); i++) {
                        ItemStack s = android.storage.getItem(i);
                        if (s.isEmpty()) continue;
                        android.storage.setItem(i, ContainerUtil.depositSorted(android.level(), chests, s.copy()));
                    }
                    ContainerUtil.animate(android.level(), chests.get(0), true);
                    ContainerUtil.animate(android.level(), chests.get(0), false);
                    android.working(20);
                }
            }
        }
        // Counts parked ticks: each multiple of 100 tries a recharge, but only while charge is
        // under 0.75.
        if (timer % 100 == 0 && android.chargeFraction() < 0.75f) android.rechargeNear(home);
    }
}
