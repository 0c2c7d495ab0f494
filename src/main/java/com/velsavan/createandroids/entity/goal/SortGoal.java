package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

/** SORT / SORT_LOOP — move items out of the android's storage and out of
 *  nearby containers into the container each item belongs in. */
public class SortGoal extends WorkGoal {

    /**
     * Search radius in blocks around the work origin for containers taking part in sorting.
     */
    private static final int RADIUS = 8;

    private List<BlockPos> chests = List.of();
    /** Container currently being pulled from. */
    private BlockPos from;
    /**
     * Slot in `from` chosen by planMove. It is only read while `from` is non-null, so -1 marks "no
     * pickup planned".
     */
    private int fromSlot = -1;
    /** The container we're taking the carried stack to. */
    private BlockPos to;
    private ItemStack carry = ItemStack.EMPTY;
    /**
     * Ticks spent failing to reach the current target. Over 300 aborts the move.
     */
    private int stuck;
    /**
     * Counts deliveries so the container list is rescanned every 16th one.
     */
    private int rescan;
    /** Ticks left parked at the station before the next idle scan. */
    private int idle;

    /**
     * Ticks parked between scans in SORT_LOOP mode, e.g. 200 ticks is ten seconds at 20 ticks per
     * second.
     */
    private static final int LOOP_DELAY = 200;

    public SortGoal(AndroidEntity android) {
        super(android, AndroidCommand.SORT);
    }

    @Override
    protected boolean matches(AndroidCommand candidate) {
        // One goal serves both SORT and SORT_LOOP. loop() tells them apart on each tick.
        return candidate.isSort();
    }

    private boolean loop() {
        return android.getCommand() == AndroidCommand.SORT_LOOP;
    }

    @Override
    public void start() {
        // The container list is fixed here and only refreshed after an idle wait or every 16
        // deliveries.
        chests = ContainerUtil.find(android.level(), android.getWorkOrigin(), RADIUS);
        to = null;
        from = null;
        carry = ItemStack.EMPTY;
        rescan = 0;
        idle = 0;
    }

    @Override
    public void stop() {
        super.stop();
        // An interrupted goal never loses the carried stack. It goes back into storage, and only
        // what does not fit is dropped in the world.
        if (!carry.isEmpty()) {
            ItemStack rest = android.insert(carry);
            if (!rest.isEmpty()) android.spawnAtLocation(rest);
            carry = ItemStack.EMPTY;
        }
    }

    @Override
    public void tick() {
        Level level = android.level();

        // While parked, every tick returns early. Every 40th tick the android walks back if it is
        // 4 or more blocks from the origin. On the tick idle reaches zero, containers are
        // rescanned and planning runs.
        if (idle > 0) {
            if (--idle != 0) {
                if (idle % 40 == 0 && !android.blockPosition().closerThan(android.getWorkOrigin(), 4)) {
                    approach(android.getWorkOrigin(), 2.0, 0.8);
                }
                return;
            }
            chests = ContainerUtil.find(level, android.getWorkOrigin(), RADIUS);
        }

        if (chests.isEmpty()) {
            // In loop mode an empty scan parks the android instead of ending the job.
            if (loop()) { idle = LOOP_DELAY; return; }
            android.finishWork("reason.createandroids.no_chests");
            return;
        }

        // Nothing on hand and no pending pickup → find work.
        if (carry.isEmpty() && from == null) {
            if (!planMove()) {
                if (loop()) { idle = LOOP_DELAY; android.getNavigation().stop(); return; }
                android.finishWork("reason.createandroids.sorted");
                return;
            }
            // A fresh move starts with a fresh stuck budget.
            stuck = 0;
        }

        // Phase 1: pick up from the source.
        if (carry.isEmpty()) {
            if (from == null) return;
            android.lookAtBlock(from);
            if (!approach(from, 2.8, 1.0)) {
                if (++stuck > 300) abort();
                return;
            }
            IItemHandler handler = ContainerUtil.handler(level, from);
            if (handler == null) { abort(); return; }
            // Takes at most 64 from the planned slot. If the slot was emptied since planning, the
            // result is empty, `to` is cleared and the next tick replans.
            carry = handler.extractItem(fromSlot, 64, false);
            // Opening and closing on the same tick plays the lid animation once per pickup.
            ContainerUtil.animate(level, from, true);
            ContainerUtil.animate(level, from, false);
            android.working(10);
            android.swing(InteractionHand.MAIN_HAND);
            // With `from` cleared, the next tick either delivers (carry non-empty) or replans
            // (carry empty).
            from = null;
            stuck = 0;
            if (carry.isEmpty()) to = null;
            return;
        }

        // Phase 2: deposit into the destination, spilling any overflow into
        // other chests that accept it.
        android.lookAtBlock(to);
        if (!approach(to, 2.8, 1.0)) {
            if (++stuck > 300) abort();
            return;
        }
        IItemHandler handler = ContainerUtil.handler(level, to);
        // A destination that no longer has a handler is treated as full, so the whole stack takes
        // the fallback path.
        ItemStack rest = handler == null
                ? carry
                : ItemHandlerHelper.insertItemStacked(handler, carry, false);
        // Overflow goes into whichever other scanned container ContainerUtil.depositSorted places
        // it in.
        if (!rest.isEmpty()) rest = ContainerUtil.depositSorted(level, chests, rest);
        if (!rest.isEmpty()) {
            // Nothing accepts it right now — keep it in the android's storage.
            rest = android.insert(rest);
            if (!rest.isEmpty()) android.spawnAtLocation(rest);
        }
        // Carry is always cleared here. Anything undelivered is already in storage or on the
        // ground.
        carry = ItemStack.EMPTY;
        ContainerUtil.animate(level, to, true);
        ContainerUtil.animate(level, to, false);
        android.working(10);
        android.swing(InteractionHand.MAIN_HAND);
        to = null;
        // Periodic rescan so containers placed or removed during a long run are noticed.
        if (++rescan % 16 == 0) chests = ContainerUtil.find(level, android.getWorkOrigin(), RADIUS);
    }

    /**
     * Returns anything carried, drops the whole plan, then parks in loop mode or ends the job as
     * unreachable.
     */
    private void abort() {
        if (!carry.isEmpty()) {
            ItemStack rest = android.insert(carry);
            if (!rest.isEmpty()) android.spawnAtLocation(rest);
        }
        carry = ItemStack.EMPTY;
        to = null;
        from = null;
        if (loop()) { idle = LOOP_DELAY; return; }
        android.finishWork("reason.createandroids.unreachable");
    }

    /** Pick the next move (an item from the android's storage first, else a
     *  chest item whose home is another chest) and a destination that still
     *  has room. */
    private boolean planMove() {
        Level level = android.level();

        // Android's own storage first.
        for (int i = 0; i < android.storageCapacity(); i++) {
            ItemStack stack = android.storage.getItem(i);
            if (stack.isEmpty()) continue;
            BlockPos dest = ContainerUtil.homeOf(level, chests, stack);
            if (dest == null || !ContainerUtil.canAccept(ContainerUtil.handler(level, dest), stack)) {
                dest = anyWithRoom(stack);
            }
            if (dest == null) continue;
            carry = stack.copy();
            // The storage slot is emptied before travelling. From here the stack exists only in
            // `carry` until it is delivered, or until stop() or abort() returns it.
            android.storage.setItem(i, ItemStack.EMPTY);
            to = dest;
            return true;
        }

        // Then chests holding something that belongs elsewhere.
        for (BlockPos pos : chests) {
            IItemHandler handler = ContainerUtil.handler(level, pos);
            if (handler == null) continue;
            for (int slot = 0; slot < handler.getSlots(); slot++) {
                ItemStack stack = handler.getStackInSlot(slot);
                if (stack.isEmpty()) continue;
                BlockPos home = ContainerUtil.homeOf(level, chests, stack);
                // Skips stacks already in their home, or in the other half of the same double
                // chest. Either would be moved back and forth forever.
                if (home == null || home.equals(pos) || sameHandler(level, home, pos)) continue;
                // Only picks up what its home can take, so chest-to-chest moves need a deliverable
                // target.
                if (!ContainerUtil.canAccept(ContainerUtil.handler(level, home), stack)) continue;
                from = pos;
                fromSlot = slot;
                to = home;
                return true;
            }
        }
        return false;
    }

    /** A double chest is one container split into two block entities —
     *  moving between its halves is not a real move and would loop forever. */
    private static boolean sameHandler(Level level, BlockPos a, BlockPos b) {
        // Treated as one double chest only when the positions are direct neighbours and both
        // handlers report 54 slots, the size of a double chest.
        if (a.distManhattan(b) != 1) return false;
        IItemHandler ha = ContainerUtil.handler(level, a);
        IItemHandler hb = ContainerUtil.handler(level, b);
        return ha != null && hb != null && ha.getSlots() == 54 && hb.getSlots() == 54;
    }

    /**
     * First scanned container that can accept the stack, in scan order, or null when none can.
     */
    private BlockPos anyWithRoom(ItemStack stack) {
        for (BlockPos pos : chests) {
            IItemHandler handler = ContainerUtil.handler(android.level(), pos);
            if (handler != null && ContainerUtil.canAccept(handler, stack)) return pos;
        }
        return null;
    }
}
