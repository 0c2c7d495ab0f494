/*
 * Static helpers for the sorting and storage code: they find nearby storage blocks, inspect
 * contents and deposit stacks through NeoForge item-handler capabilities. find returns container
 * positions nearest first. count, canAccept and homeOf read a handler without changing it, apart
 * from canAccept's simulated insert. depositSorted uses homeOf and count to push a stack through
 * those positions in three passes and returns the leftover. animate plays the chest lid event and
 * an open or close sound at a position.
 */
package com.velsavan.createandroids.entity.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

/** Shared storage discovery, empty-space testing and sorted deposits. */
public final class ContainerUtil {

	private ContainerUtil() {
	}

	/**
	 * Vanilla chests, barrels and shulker boxes match by class; anything else matches on
	 * substrings of its block entity type id.
	 */
	public static boolean isStorage(BlockEntity be) {
		if (be instanceof ChestBlockEntity
				|| be instanceof BarrelBlockEntity
				|| be instanceof ShulkerBoxBlockEntity) {
			return true;
		}
		// Modded storage without a compile dependency, matched by the
		// block entity type id.
		String id = "" + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(be.getType());
		return id.contains("vault") || id.contains("chest")
				|| id.contains("barrel") || id.contains("crate");
	}

	/** Nearby valid item containers, nearest first. Trapped chests are included. */
	public static List<BlockPos> find(Level level, BlockPos origin, int radius) {
		List<BlockPos> out = new ArrayList<>();
		// The search box reaches radius blocks horizontally but only 3 up and down; for example,
		// radius 8 scans 17 × 7 × 17 positions.
		for (BlockPos pos : BlockPos.betweenClosed(
				origin.offset(-radius, -3, -radius),
				origin.offset(radius, 3, radius))) {
			BlockEntity be = level.getBlockEntity(pos);
			// Only storage that exposes an item handler capability counts.
			if (be != null && isStorage(be) && handler(level, pos) != null) {
				out.add(pos.immutable());
			}
		}
		// Sorting by squared distance to origin puts nearer containers first, so later tie-breaks
		// and fill order favour them.
		out.sort(Comparator.comparingDouble(p -> p.distSqr(origin)));
		return out;
	}

	public static IItemHandler handler(Level level, BlockPos pos) {
		// A null side asks for the block's unsided handler.
		return level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
	}

	public static int count(IItemHandler handler, ItemStack like) {
		int total = 0;
		for (int slot = 0; slot < handler.getSlots(); slot++) {
			ItemStack existing = handler.getStackInSlot(slot);
			// Matches require the same item and the same data components, so differently enchanted
			// or named copies count separately.
			if (ItemStack.isSameItemSameComponents(existing, like)) {
				total += existing.getCount();
			}
		}
		return total;
	}

	public static boolean canAccept(IItemHandler handler, ItemStack stack) {
		// Simulates inserting a copy; the result is true if even one item would fit. For example,
		// a full inventory returns all 64 of a 64 stack, so the result is false.
		return ItemHandlerHelper.insertItemStacked(handler,
				stack.copy(), true).getCount() < stack.getCount();
	}

	/** The container already holding most of this item, if any. */
	public static BlockPos homeOf(Level level, List<BlockPos> containers,
	                              ItemStack like) {
		BlockPos best = null;
		int bestCount = 0;
		for (BlockPos pos : containers) {
			IItemHandler handler = handler(level, pos);
			if (handler == null) {
				continue;
			}
			int count = count(handler, like);
			// Strictly greater, so among equal counts the earliest position in the list wins, and
			// a container with zero of the item is never chosen.
			if (count > bestCount) {
				bestCount = count;
				best = pos;
			}
		}
		return best;
	}

	/**
	 * Sort into the container that already owns this item, then containers that
	 * hold any of it, and finally any remaining space. Returns what could not fit anywhere.
	 */
	public static ItemStack depositSorted(Level level, List<BlockPos> containers,
	                                      ItemStack stack) {
		BlockPos home = homeOf(level, containers, stack);
		if (home != null) {
			// First pass: the container already holding the most of this item takes as much as
			// fits.
			stack = ItemHandlerHelper.insertItemStacked(handler(level, home),
					stack, false);
		}
		for (BlockPos pos : containers) {
			if (stack.isEmpty()) {
				break;
			}
			IItemHandler handler = handler(level, pos);
			// Second pass: every other container holding any of the item. The home container is
			// visited again but has already taken all it can.
			if (handler != null && count(handler, stack) > 0) {
				stack = ItemHandlerHelper.insertItemStacked(handler, stack, false);
			}
		}
		for (BlockPos pos : containers) {
			if (stack.isEmpty()) {
				break;
			}
			IItemHandler handler = handler(level, pos);
			if (handler != null) {
				// Last pass: any container with room, in list order, so the nearest fill first
				// when the list comes from find.
				stack = ItemHandlerHelper.insertItemStacked(handler, stack, false);
			}
		}
		return stack;
	}

	/** Plays the chest open/close animation and sound. */
	public static void animate(Level level, BlockPos pos, boolean open) {
		BlockState state = level.getBlockState(pos);
		if (level.getBlockEntity(pos) instanceof ChestBlockEntity) {
			// Block event 1 sets the chest's open count, which drives the lid animation; other
			// container types only get the sound.
			level.blockEvent(pos, state.getBlock(), 1, open ? 1 : 0);
		}
		level.playSound(null, pos,
				open ? SoundEvents.CHEST_OPEN : SoundEvents.CHEST_CLOSE,
				SoundSource.BLOCKS, 0.4F, 1.1F);
	}

}
