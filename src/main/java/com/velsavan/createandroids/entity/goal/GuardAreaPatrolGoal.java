/*
 * Patrols a guard area: the goal starts when the android has no target and is either 12 or more
 * blocks from the guard position or wins a 1-in-160 roll. It runs until navigation finishes or a
 * target appears. Outside the area it walks straight back to the guard position. Inside, it
 * wanders to a random nearby point.
 */
package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;

/** GUARD_AREA: returns to the guard area when outside it and occasionally wanders within it. */
public class GuardAreaPatrolGoal extends Goal {

    private final AndroidEntity android;

    public GuardAreaPatrolGoal(AndroidEntity android) {
        this.android = android;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!android.isPowered() || android.getCommand() != AndroidCommand.GUARD_AREA) return false;
        if (android.getGuardPos() == null || android.getTarget() != null) return false;
        return !android.blockPosition().closerThan(android.getGuardPos(), 12) || android.getRandom().nextInt(160) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return android.getTarget() == null && !android.getNavigation().isDone();
    }

    @Override
    public void start() {
        BlockPos g = android.getGuardPos();
        BlockPos p = g;
        // Inside the area it picks a point up to 9 blocks off on each axis and uses the surface
        // there if that is within 6 blocks of the guard height, else the guard height itself.
        if (android.blockPosition().closerThan(g, 12)) {
            p = g.offset(android.getRandom().nextIntBetweenInclusive(-9, 9), 0, android.getRandom().nextIntBetweenInclusive(-9, 9));
            BlockPos surf = android.level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, p);
            p = Math.abs(surf.getY() - g.getY()) < 6 ? surf : new BlockPos(p.getX(), g.getY(), p.getZ());
        }
        android.getNavigation().moveTo(p.getX() + 0.5, p.getY(), p.getZ() + 0.5, 0.8);
    }
}
