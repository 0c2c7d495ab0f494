/*
 * Runs the lumberjack job as a per-tick state machine. It scans for the nearest naturally grown
 * trunk base, walks within reach and queues every connected log found by a breadth-first climb. It
 * then breaks the queued logs one at a time through the inherited break helpers and replants a
 * sapling at the base. A 100-tick window follows in which it replants and walks toward nearby
 * wanted drops. With no tree in range it walks to surface exploration points, and after 8
 * fruitless ones it ends the job. A full storage also ends it, and trees that cannot be reached
 * within 400 ticks are blacklisted until the next start.
 */
package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Lumberjack: find a tree, walk to it, fell the whole trunk, replant and
 * collect the drops. Anything with {@code #minecraft:logs} counts.
 */
public class ChopGoal extends WorkGoal {

	/**
	 * Horizontal scan radius for findTree; the vertical span is fixed at 4 down and 8 up, so each
	 * scan covers 33 × 13 × 33 blocks.
	 */
	private static final int SCAN_H = 16;
	/**
	 * After the ninth exploration point that yields no tree, the job finishes with nothing_found.
	 */
	private static final int MAX_EXPLORE = 8;

	/**
	 * Which logs to look for: the sampled log block, or any #minecraft:logs.
	 */
	private Predicate<BlockState> logMatcher = s -> s.is(BlockTags.LOGS);
	private BlockPos tree;

	/**
	 * Block of the chosen trunk base, used by findSapling to pick a matching sapling.
	 */
	private Block treeLog;
	/**
	 * Logs waiting to be broken, one per tick, in breadth-first order from the base.
	 */
	private final Deque<BlockPos> felling = new ArrayDeque<>();
	private BlockPos explore;
	private int scanCooldown;
	private int explores;

	/**
	 * Counts down from 100 after the last log is taken; the value 100 itself triggers the replant.
	 */
	private int collectTicks;
	/**
	 * Ticks spent approaching the current tree without reaching it; over 400 blacklists it.
	 */
	private int stuck;

	public ChopGoal(AndroidEntity android) {
		super(android, AndroidCommand.CHOP);
	}

	@Override
	public void start() {
		// A log block item as the sample restricts searching to that exact log; anything else,
		// including an empty sample, matches any block in #minecraft:logs.
		ItemStack sample = android.getSample();
		if (sample.getItem() instanceof BlockItem bi
				&& bi.getBlock().defaultBlockState().is(BlockTags.LOGS)) {
			Block target = bi.getBlock();
			logMatcher = s -> s.is(target);
		}
		else {
			logMatcher = s -> s.is(BlockTags.LOGS);
		}
		// Resets the per-run state, including the blacklist, so a restarted job reconsiders trees
		// it previously gave up on.
		tree = null;
		explore = null;
		felling.clear();
		explores = 0;
		collectTicks = 0;
		blacklist.clear();
	}

	@Override
	public void tick() {
		Level level = android.level();
		// Each tick does one thing, in order of priority: continue a break in progress, take the
		// next queued log, run the collection window, check storage, search or explore, then
		// approach the chosen tree.
		if (breakPos != null) {
			tickBreak();
			return;
		}

		// Fell the tree bottom-up; leaves decay on their own.
		if (!felling.isEmpty()) {
			// The base was queued first. Logs already gone are skipped.
			BlockPos pos = felling.poll();
			// Queued logs are checked against any log tag rather than logMatcher, matching
			// collectTree; a position that is no longer a log uses up the tick without a break.
			if (logMatcherAny(level.getBlockState(pos))) {
				startBreak(pos, 0.35F);
			}
			// Taking the last entry opens the collection window and drops the tree, while the
			// break just started still finishes first through the breakPos branch.
			if (felling.isEmpty()) {
				collectTicks = 100;
				tree = null;
			}
			return;
		}

		if (collectTicks > 0) {
			// The first of them comes once the last break has finished, so the base spot is clear
			// for the replant even when the base was the only log.
			if (collectTicks-- == 100) {
				replant();
			}
			collectItems();
			return;
		}

		if (android.isStorageFull()) {
			android.finishWork("reason.createandroids.inventory_full");
			return;
		}

		if (tree == null) {
			// Between scans the android keeps walking to the exploration point, which is cleared
			// once it is within 2.5 blocks.
			if (--scanCooldown > 0) {
				if (explore != null && approach(explore, 2.5, 1.0)) {
					explore = null;
				}
				return;
			}
			scanCooldown = 20;
			tree = findTree();
			stuck = 0;
			if (tree == null) {
				if (explore == null) {
					// explores only grows when a new exploration point is needed, so with
					// MAX_EXPLORE 8 the ninth failed scan without a pending point ends the job.
					if (++explores > MAX_EXPLORE) {
						android.finishWork("reason.createandroids.nothing_found");
						return;
					}
					// Snapping to the heightmap that ignores leaves aims the walk at ground level
					// under any canopy.
					explore = surface(explorePoint(20));
				}
				return;
			}
			// A found tree resets the exploration counter, so the 8-point limit applies only to
			// consecutive empty searches.
			explores = 0;
			explore = null;
			treeLog = level.getBlockState(tree).getBlock();
		}

		// The tree is rechecked every tick, so a trunk broken by someone else is dropped and a new
		// scan follows.
		if (!logMatcher.test(level.getBlockState(tree))) {
			tree = null;
			return;
		}
		android.lookAtBlock(tree);
		// Within 3.2 blocks the whole tree is queued, base first, and the walk stops.
		if (approach(tree, 3.2, 1.0)) {
			felling.addAll(collectTree(tree));
			android.getNavigation().stop();
		}
		else if (++stuck > 400) {
			blacklist.add(tree);
			tree = null;
		}
	}

	private boolean logMatcherAny(BlockState s) {
		return s.is(BlockTags.LOGS);
	}

	private BlockPos surface(BlockPos p) {
		return android.level().getHeightmapPos(
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, p);
	}

	private BlockPos findTree() {
		Level level = android.level();
		BlockPos origin = android.blockPosition();
		BlockPos best = null;
		double bestD = Double.MAX_VALUE;
		// Keeps the matching log nearest the android that has no matching log below it, is not
		// blacklisted, passes withinWorkRange and carries a natural leaf crown.
		for (BlockPos pos : BlockPos.betweenClosed(
				origin.offset(-SCAN_H, -4, -SCAN_H),
				origin.offset(SCAN_H, 8, SCAN_H))) {
			BlockState state = level.getBlockState(pos);
			if (!logMatcher.test(state)) {
				continue;
			}
			// Only the lowest log of a trunk is a candidate.
			if (logMatcher.test(level.getBlockState(pos.below()))) {
				continue;
			}
			double d = pos.distSqr(origin);
			if (d < bestD && !blacklist.contains(pos) && withinWorkRange(pos)
					&& isNaturalTree(level, pos)) {
				bestD = d;
				best = pos.immutable();
			}
		}
		return best;
	}

	/**
	 * Logs left behind by buildings or terrain do not usually carry a leaf crown.
	 * Refuse those instead of felling a gallows, bridge or exposed log pile.
	 */
	private boolean isNaturalTree(Level level, BlockPos base) {
		BlockPos top = base;
		int height = 0;
		// Climbs through any log tag from the base. height++ compares the old value, so at most 40
		// steps are taken and top ends at the highest log reached.
		while (level.getBlockState(top.above()).is(BlockTags.LOGS)
				&& height++ < 40) {
			top = top.above();
		}
		int leaves = 0;
		// Counts leaves in a 5 × 4 × 5 box from one below to two above the top log. Persistent
		// leaves are excluded, and vanilla sets that property on player-placed leaves.
		for (BlockPos pos : BlockPos.betweenClosed(top.offset(-2, -1, -2),
				top.offset(2, 2, 2))) {
			BlockState state = level.getBlockState(pos);
			if (state.getBlock() instanceof LeavesBlock
					&& !state.getValue(LeavesBlock.PERSISTENT)) {
				leaves++;
			}
		}
		// Four natural leaves are enough; a bare log column of any height is refused.
		return leaves >= 4;
	}

	private List<BlockPos> collectTree(BlockPos base) {
		Level level = android.level();
		List<BlockPos> out = new ArrayList<>();
		Set<BlockPos> seen = new HashSet<>();
		Deque<BlockPos> queue = new ArrayDeque<>();
		queue.add(base);
		seen.add(base);
		// Breadth-first from the base. The 3 × 2 × 3 neighbour box spans only the same layer and
		// the one above, so logs below a visited log are never reached and the order runs roughly
		// bottom-up. At most 256 positions are returned.
		while (!queue.isEmpty() && out.size() < 256) {
			BlockPos pos = queue.poll();
			out.add(pos);
			for (BlockPos n : BlockPos.betweenClosed(pos.offset(-1, 0, -1),
					pos.offset(1, 1, 1))) {
				// Stay within 8 blocks of the trunk horizontally.
				if (seen.contains(n)
						|| Math.abs(n.getX() - base.getX()) > 8
						|| Math.abs(n.getZ() - base.getZ()) > 8) {
					continue;
				}
				// Any log tag is followed here, not only logMatcher, so mixed or adjoining trunks
				// within the 8-block limit are queued too.
				if (level.getBlockState(n).is(BlockTags.LOGS)) {
					BlockPos copy = n.immutable();
					seen.add(copy);
					queue.add(copy);
				}
			}
		}
		return out;
	}

	/** Plants a matching sapling from storage where the trunk stood. */
	private void replant() {
		Level level = android.level();
		// lastBase is the base recorded when its break started; the spot must be air by now or
		// nothing is planted.
		BlockPos base = treeBase();
		if (base != null && level.getBlockState(base).isAir()) {
			ItemStack sapling = findSapling();
			if (!sapling.isEmpty() && sapling.getItem() instanceof BlockItem bi) {
				BlockState st = bi.getBlock().defaultBlockState();
				// A sapling that cannot survive on the ground there, for example on stone, is kept
				// and no planting happens.
				if (!st.canSurvive(level, base)) {
					return;
				}
				// Flag 3 updates neighbours and sends the change to clients.
				level.setBlock(base, st, 3);
				level.playSound(null, base, SoundEvents.GRASS_PLACE,
						SoundSource.BLOCKS, 1.0F, 1.0F);
				sapling.shrink(1);
				android.storage.setChanged();
			}
		}
	}

	private BlockPos treeBase() {
		return lastBase;
	}

	private BlockPos lastBase;

	@Override
	protected void startBreak(BlockPos pos, float speed) {
		// The base is queued first, so its break starts while tree still points at it; that is the
		// only moment lastBase can be captured.
		if (tree != null && pos.equals(tree)) {
			lastBase = tree;
		}
		super.startBreak(pos, speed);
	}

	private ItemStack findSapling() {
		ResourceLocation logId = treeLog == null ? null
				: BuiltInRegistries.BLOCK.getKey(treeLog);
		// The sapling name is derived from the log's id path; for example, stripped_birch_log
		// gives birch_sapling, oak_wood gives oak_sapling, and mangrove_log gives
		// mangrove_sapling, which is then swapped for mangrove_propagule.
		String want = logId == null ? ""
				: logId.getPath().replace("stripped_", "")
				.replace("_log", "_sapling").replace("_wood", "_sapling");
		if (want.equals("mangrove_sapling")) {
			want = "mangrove_propagule";
		}
		ItemStack fallback = ItemStack.EMPTY;
		// Returns the first storage sapling whose id path equals the wanted name; otherwise the
		// first sapling of any kind, or EMPTY when there are none.
		for (int i = 0; i < android.storageCapacity(); i++) {
			ItemStack s = android.storage.getItem(i);
			if (!s.is(ItemTags.SAPLINGS)) {
				continue;
			}
			if (BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()
					.equals(want)) {
				return s;
			}
			if (fallback.isEmpty()) {
				fallback = s;
			}
		}
		return fallback;
	}

	/**
	 * Brief post-fell sweep toward nearby drops the android wants.
	 */
	private void collectItems() {
		List<ItemEntity> items = android.level().getEntitiesOfClass(
				ItemEntity.class, android.getBoundingBox().inflate(7.0, 3.0, 7.0),
				it -> android.wantsToPickUp(it.getItem()));
		// With no wanted drops nearby the window is cut to at most 20 remaining ticks, so an empty
		// area ends the sweep quickly.
		if (items.isEmpty()) {
			collectTicks = Math.min(collectTicks, 20);
			return;
		}
		ItemEntity nearest = items.stream()
				.min(Comparator.comparingDouble(android::distanceToSqr)).get();
		// A new path is set only once the previous one finishes, which avoids re-pathing every
		// tick while items settle.
		if (android.getNavigation().isDone()) {
			android.getNavigation().moveTo(nearest, 1.1);
		}
	}

}
