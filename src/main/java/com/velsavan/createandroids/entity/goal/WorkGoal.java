package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.item.BoardType;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Shared plumbing for the work goals: breaking progress with crack
 *  overlays, repath-throttled navigation toward a block, and the general
 *  "is this android allowed/able to do this job right now" check. */
public abstract class WorkGoal extends Goal {

    protected final AndroidEntity android;
    private final AndroidCommand command;
    protected final BoardType board;
    protected final Set<BlockPos> blacklist = new HashSet<>();

    protected BlockPos breakPos;
    private int breakProgress;
    private int breakTotal;
    private int repath;

    protected WorkGoal(AndroidEntity android, AndroidCommand command) {
        this.android = android;
        this.command = command;
        this.board = command.board;
        // MOVE and LOOK make this goal exclusive with other goals that steer movement or gaze.
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Work requires power, a matching command and the board. Low power stops work only when a
        // home is set.
        return android.isPowered() && matches(android.getCommand())
                && android.hasBoard(board)
                && !(android.isLowPower() && android.getHome() != null);
    }

    /** The default matches the one command this goal serves; subclasses may
     *  override to cover a group of commands. */
    protected boolean matches(AndroidCommand candidate) {
        return candidate == command;
    }

    @Override
    public boolean canContinueToUse() {
        // Rechecked every tick, so a command change, power loss or board removal ends the goal and
        // runs stop().
        return canUse();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Per-tick updates make the stuck, idle and repath counters count real game ticks.
        return true;
    }

    @Override
    public void stop() {
        cancelBreak();
        android.getNavigation().stop();
    }

    protected ItemStack tool() {
        return android.getMainHandItem();
    }

    protected double eyeDist(BlockPos pos) {
        return android.getEyePosition().distanceTo(Vec3.atCenterOf(pos));
    }

    // ---- block breaking ----------------------------------------------------

    protected void startBreak(BlockPos pos, float speedFactor) {
        breakPos = pos;
        breakProgress = 0;
        BlockState state = android.level().getBlockState(pos);
        // At least 3 ticks, e.g. a break time of 20 with speedFactor 0.5 gives 10 ticks.
        breakTotal = Math.max(3, Math.round(
                android.breakTime(pos, state, tool()) * speedFactor));
    }

    protected void cancelBreak() {
        if (breakPos != null) {
            // Stage -1 clears the crack overlay keyed by this entity's id.
            android.level().destroyBlockProgress(android.getId(), breakPos, -1);
        }
        breakPos = null;
    }

    /** Advances breaking; returns {@code true} on the tick the block falls. */
    protected boolean tickBreak() {
        if (breakPos == null) return false;
        BlockState state = android.level().getBlockState(breakPos);
        // The block changed or became unbreakable mid-break, so progress is abandoned.
        if (!AndroidEntity.breakable(android.level(), breakPos, state)) {
            cancelBreak();
            return false;
        }
        android.lookAtBlock(breakPos);
        android.working(12);
        breakProgress++;
        // Swing and hit sound on ticks 1, 7, 13, and so on.
        if (breakProgress % 6 == 1) {
            android.swing(InteractionHand.MAIN_HAND);
            android.level().playSound(null, breakPos, state.getSoundType().getHitSound(),
                    SoundSource.BLOCKS, 0.5F, 0.8F);
        }
        // Crack stage 0 to 9, e.g. progress 5 of 20 gives stage 2. The cap keeps the final tick,
        // where the formula reaches 10, in range.
        android.level().destroyBlockProgress(android.getId(), breakPos,
                Math.min(9, breakProgress * 10 / breakTotal));
        if (breakProgress >= breakTotal) {
            BlockPos pos = breakPos;
            // Cleared before harvesting so later calls return false until a new startBreak.
            breakPos = null;
            android.harvestBlock(pos, tool());
            return true;
        }
        return false;
    }

    // ---- navigation ----------------------------------------------------------

    /** Reposition within reach; throttles pathing and returns whether the
     *  block is currently reachable from eye distance. */
    protected boolean approach(BlockPos pos, double reach, double speed) {
        if (eyeDist(pos) <= reach) return true;
        // Because of the short-circuit, repath only counts down while a path is still running. A
        // finished path is reissued at once, otherwise every 40 ticks.
        if (android.getNavigation().isDone() || repath-- <= 0) {
            repath = 40;
            // Aims at the block's horizontal centre, at its base height.
            android.getNavigation().moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, speed);
        }
        return false;
    }

    /** Whether {@code pos} lies within 500 blocks of the work origin. */
    protected boolean withinWorkRange(BlockPos pos) {
        // closerThan is strict, so a point exactly 500 blocks away is out of range.
        return android.getWorkOrigin().closerThan(pos, 500);
    }

    /** A point to wander toward while searching, {@code distance} blocks out
     *  in a random direction (falling back toward the post). */
    protected BlockPos explorePoint(int distance) {
        BlockPos here = android.blockPosition();
        // Up to 8 random headings. The height stays the android's own, and truncation puts points
        // at most `distance` out on each axis.
        for (int i = 0; i < 8; i++) {
            double angle = android.getRandom().nextDouble() * Math.PI * 2;
            BlockPos pos = here.offset(
                    (int) (Math.cos(angle) * distance), 0, (int) (Math.sin(angle) * distance));
            if (withinWorkRange(pos)) return pos;
        }
        // No random point in range — step toward the work origin.
        BlockPos origin = android.getWorkOrigin();
        // This fallback is not range-checked. A step along both axes moves up to about 1.41 times
        // `distance`, and an axis already level with the origin is left unchanged (signum 0).
        return here.offset(Integer.signum(origin.getX() - here.getX()) * distance, 0,
                Integer.signum(origin.getZ() - here.getZ()) * distance);
    }

}
