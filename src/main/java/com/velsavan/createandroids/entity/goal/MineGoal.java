/*
 * Mines blocks that match the sample item. A break already running always finishes first, using
 * WorkGoal's breakPos, startBreak and tickBreak. Every 20 ticks it rescans a box around the
 * android for the nearest match; when there is none it walks to explore markers and ends the work
 * after too many of them. In reach, it breaks the target or the breakable block in front of it.
 * Out of reach, it paths there, or in digMode carves a stepped tunnel one block per call.
 */
package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.Tags;

/**
 * MINE: tunnels toward the nearest configured ore (the sample item defines
 * what counts as ore). When nothing is visible it walks outward to explore,
 * giving up after too many fruitless explorations or when its storage is full.
 */
public class MineGoal extends WorkGoal {

    /**
     * Eye distance at which breaking starts instead of moving.
     */
    private static final double REACH = 4.5;
    /**
     * The scan box spans ±10 blocks horizontally, 8 down and 5 up from the feet: 21×21×14 = 6174
     * positions.
     */
    private static final int SCAN_H = 10;
    private static final int SCAN_DOWN = 8;
    private static final int SCAN_UP = 5;
    /**
     * The 15th fruitless search ends the work.
     */
    private static final int MAX_EXPLORE = 14;

    /**
     * Matches nothing until start builds it from the sample.
     */
    private Predicate<BlockState> matcher = s -> false;
    private BlockPos target;
    /**
     * exploring means the target is an explore marker, not ore; digMode means tunnelling instead
     * of pathfinding.
     */
    private boolean exploring;
    private boolean digMode;
    private int scanCooldown;
    private int explores;
    /**
     * noProgress counts ticks since eye distance last improved on bestDist by more than 0.5.
     */
    private int noProgress;
    private double bestDist;

    public MineGoal(AndroidEntity android) {
        super(android, AndroidCommand.MINE);
    }

    @Override
    public void start() {
        // The sample is read only here, so it is fixed for the whole run.
        matcher = buildMatcher(android.getSample());
        target = null;
        explores = 0;
        scanCooldown = 0;
        blacklist.clear();
    }

    /**
     * A block sample matches anything sharing one of its c:ores/... tags, or the
     * block itself if it has none; without a block sample any ore matches.
     */
    static Predicate<BlockState> buildMatcher(ItemStack sample) {
        // A sample tagged c:ores/iron matches every block with that tag. A block with no c:ores/
        // tag matches only itself, and an item that is not a block matches the whole ores tag.
        if (sample.getItem() instanceof BlockItem bi) {
            Block b = bi.getBlock();
            List<TagKey<Block>> oreTags = b.builtInRegistryHolder().tags()
                    .filter(t -> t.location().getNamespace().equals("c")
                            && t.location().getPath().startsWith("ores/"))
                    .toList();
            if (!oreTags.isEmpty()) return s -> oreTags.stream().anyMatch(s::is);
            return s -> s.is(b);
        }
        return s -> s.is(Tags.Blocks.ORES);
    }

    @Override
    public void tick() {
        // While a break runs, nothing else happens. When tickBreak returns true outside explore
        // mode and the target is air, the ore is gone, so the target and explore count reset.
        if (breakPos != null) {
            if (tickBreak() && !exploring) {
                if (target != null && android.level().getBlockState(target).isAir()) {
                    target = null; digMode = false; explores = 0;
                }
            }
            return;
        }
        if (android.isStorageFull()) {
            android.finishWork("reason.createandroids.inventory_full");
            return;
        }

        // Re-scan periodically.
        if (--scanCooldown <= 0) {
            scanCooldown = 20;
            // A target that still matches is kept without rescanning. A scan that finds ore
            // replaces even an explore marker, and while a marker is being walked to, a failed
            // scan adds no new one.
            if (target == null || exploring || !matcher.test(android.level().getBlockState(target))) {
                BlockPos found = scan();
                if (found != null) {
                    setTarget(found, false);
                    explores = 0;
                } else if (!exploring || target == null) {
                    // explores counts searches in a row with no ore found; at 15 the work ends.
                    if (++explores > MAX_EXPLORE) {
                        android.finishWork("reason.createandroids.nothing_found");
                        return;
                    }
                    setTarget(explorePoint(18), true);
                }
            }
        }
        if (target == null) return;

        double d = eyeDist(target);
        android.lookAtBlock(target);

        // Explore mode: just walk to the marker, then rescan for ore.
        if (exploring && d <= 2.5) {
            target = null;
            scanCooldown = 0;
            return;
        }

        if (!exploring && d <= REACH) {
            BlockPos obstacle = firstObstacle(target);
            if (obstacle != null && AndroidEntity.nearDangerousFluid(android.level(), obstacle)) {
                blacklist.add(target); target = null; return;
            }
            // Whatever is in the line of sight is broken before the target. The target is
            // blacklisted when the block to break is next to a dangerous fluid.
            BlockPos b = obstacle != null ? obstacle : target;
            if (AndroidEntity.nearDangerousFluid(android.level(), b)) { blacklist.add(target); target = null; return; }
            startBreak(b, 1f);
            return;
        }

        if (!digMode) {
            // A path is asked for only when navigation is idle; if none reaches the target, it
            // switches to digging.
            if (android.getNavigation().isDone()) {
                Path p = android.getNavigation().createPath(target, 1);
                if (p != null && p.canReach()) android.getNavigation().moveTo(p, 1.0);
                else digMode = true;
            }
            // bestDist starts at MAX_VALUE for each target. Failing to improve by more than 0.5
            // for over 80 ticks also switches to digging.
            if (d < bestDist - 0.5) { bestDist = d; noProgress = 0; }
            else if (++noProgress > 80) digMode = true;
        } else if (android.getNavigation().isDone()) {
            dig();
        }
    }

    /**
     * Resets all per-target progress and stops the current path so the new target is followed at
     * once.
     */
    private void setTarget(BlockPos p, boolean explore) {
        target = p;
        exploring = explore;
        digMode = false;
        noProgress = 0;
        bestDist = Double.MAX_VALUE;
        android.getNavigation().stop();
    }

    /**
     * Nearest matching position by squared distance that is not blacklisted, lies within work
     * range and has no dangerous fluid beside it.
     */
    private BlockPos scan() {
        Level level = android.level();
        BlockPos here = android.blockPosition();
        BlockPos best = null;
        double bestD = Double.MAX_VALUE;
        for (BlockPos p : BlockPos.betweenClosed(here.offset(-SCAN_H, -SCAN_DOWN, -SCAN_H), here.offset(SCAN_H, SCAN_UP, SCAN_H))) {
            if (!matcher.test(level.getBlockState(p))) continue;
            double dd = p.distSqr(here);
            if (dd < bestD && !blacklist.contains(p) && withinWorkRange(p) && !AndroidEntity.nearDangerousFluid(level, p)) {
                bestD = dd;
                best = p.immutable();
            }
        }
        return best;
    }

    /**
     * Casts from the eyes to the target's center over collision shapes, ignoring fluids. It
     * returns null when nothing is hit or the target is hit first. A hit block that is not
     * breakable also gives null, and the caller then tries the target itself.
     */
    private BlockPos firstObstacle(BlockPos t) {
        Vec3 from = android.getEyePosition();
        BlockHitResult hit = android.level().clip(new ClipContext(from, Vec3.atCenterOf(t),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, android));
        if (hit.getType() == HitResult.Type.MISS || hit.getBlockPos().equals(t)) return null;
        BlockPos hp = hit.getBlockPos();
        return AndroidEntity.breakable(android.level(), hp, android.level().getBlockState(hp)) ? hp : null;
    }

    private void dig() {
        Level level = android.level();
        BlockPos feet = android.blockPosition();
        int dx = target.getX() - feet.getX();
        int dy = target.getY() - feet.getY();
        int dz = target.getZ() - feet.getZ();

        BlockPos[] candidates;
        BlockPos stand;
        if (dx != 0 || dz != 0) {
            // Moves along the larger horizontal offset, with ties going to the X axis: dx=3, dz=-3
            // gives EAST.
            Direction dir = Math.abs(dx) >= Math.abs(dz)
                    ? (dx > 0 ? Direction.EAST : Direction.WEST)
                    : (dz > 0 ? Direction.SOUTH : Direction.NORTH);
            BlockPos front = feet.relative(dir);
            // Far below, it clears the front column down to a step one lower. Far above, it clears
            // head room and a step one higher. Level, it clears a two-high opening. Straight down
            // or up, only the block below or the one above the head is cleared.
            if (dy < -1) { candidates = new BlockPos[]{front.above(), front, front.below()}; stand = front.below(); }
            else if (dy > 1) { candidates = new BlockPos[]{feet.above(2), front.above(), front.above(2)}; stand = front.above(); }
            else { candidates = new BlockPos[]{front.above(), front}; stand = front; }
        } else if (dy < 0) {
            candidates = new BlockPos[]{feet.below()};
            stand = feet.below();
        } else {
            candidates = new BlockPos[]{feet.above(2)};
            stand = feet;
        }

        // Candidates are checked in order, and the first blocker decides: one block is broken per
        // call, and the next call continues.
        for (BlockPos c : candidates) {
            BlockState s = level.getBlockState(c);
            // Something solid or fluid in the way: break it if safe, otherwise give up on this target.
            if (!s.getCollisionShape(level, c).isEmpty() || !s.getFluidState().isEmpty()) {
                if (AndroidEntity.breakable(level, c, s) && !AndroidEntity.nearDangerousFluid(level, c) && s.getFluidState().isEmpty()) {
                    startBreak(c, 1f);
                    return;
                } else {
                    blacklist.add(target);
                    if (exploring) explores++;   // blocked while exploring: count it, give up
                    target = null; return;
                }
            }
        }
        // With the way clear it steps to the stand spot, jumping when it is higher, and stays in
        // digMode while the target is still beyond reach.
        android.getMoveControl().setWantedPosition(stand.getX() + 0.5, stand.getY(), stand.getZ() + 0.5, 1.0);
        if (stand.getY() > feet.getY()) android.getJumpControl().jump();
        digMode = eyeDist(target) > REACH;
    }
}
