/*
 * Farms around the android's farm post: it scans a box around the post for ripe plants or empty
 * plantable ground, walks to the nearest job, swings, and a few ticks later harvests or plants
 * there. tick holds the state: while job is null it searches, at most once every 20 ticks. findJob
 * fills job and plant, and the action step then clears job again. A full storage sends it through
 * unload, which deposits into chests near the post. Positions it gave up on go into the blacklist
 * inherited from WorkGoal, and start clears that list.
 */
package com.velsavan.createandroids.entity.goal;

import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.item.Personality;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * FARM: works a 19×19×6 area around the farm post. Harvests ripe crops, nether
 * wart, sweet berries, sugar cane above cane, and melons and pumpkins next to a
 * stem, re-planting crops and wart when a seed is available, and plants the
 * seeds it carries on empty farmland or soul sand. When unloading into the
 * area's chests it keeps one stack of seeds.
 */
public class FarmGoal extends WorkGoal {

    /**
     * Horizontal half-width of the scan box, so each side is 9+1+9 = 19 blocks; the height is
     * fixed at -2..+3 in findJob. It also sets the 13-block return distance and the 12-block chest
     * search.
     */
    public static final int RADIUS = 9;

    /**
     * Block of the current job, null while searching; plant says whether that job is planting
     * (true) or harvesting.
     */
    private BlockPos job;
    private boolean plant;
    /**
     * Counted down only while job is null, so scans pause while a job is under way.
     */
    private int scanCooldown;
    /**
     * workTicks counts ticks spent within reach of the job, and the action fires at 8; stuck
     * counts ticks not yet in reach, and past 300 the job is dropped.
     */
    private int workTicks;
    private int stuck;

    public FarmGoal(AndroidEntity android) {
        super(android, AndroidCommand.FARM);
    }

    @Override public boolean canUse() { return super.canUse() && android.getFarm() != null; }

    /**
     * A cooldown of 0 makes the first tick scan at once, since --0 is not above 0; clearing the
     * blacklist gives earlier failed spots a new try on each run.
     */
    @Override public void start() { job = null; scanCooldown = 0; blacklist.clear(); }

    @Override
    public void tick() {
        BlockPos farm = android.getFarm();
        // A full storage takes priority over farming. unload returns true while still walking to a
        // chest, so work stops only when there is no chest or it is still full after depositing.
        if (android.isStorageFull()) { if (!unload(farm)) android.finishWork("reason.createandroids.inventory_full"); return; }

        if (job == null) {
            // Farther than RADIUS + 4 = 13 blocks from the post, it walks back before scanning.
            if (!android.blockPosition().closerThan(farm, RADIUS + 4.0)) { approach(farm, 2.0, 1.0); return; }
            if (--scanCooldown > 0) return;
            scanCooldown = 20;
            findJob(farm);
            if (job == null) {
                // With nothing to do and standing still, one scan in four (nextInt(4) == 0) also
                // tries an unload, so harvests reach the chests before storage fills.
                if (android.getNavigation().isDone() && android.getRandom().nextInt(4) == 0) unload(farm);
                return;
            }
            workTicks = 0; stuck = 0;
        }

        android.lookAtBlock(job);
        // After more than 300 ticks out of reach, the job is blacklisted and cleared; the cooldown
        // still holds 20, so the next scan waits that long.
        if (!approach(job, 2.6, 0.9)) { if (++stuck > 300) { blacklist.add(job); job = null; } return; }
        android.getNavigation().stop();
        android.working(10);
        // The swing plays on the first tick in reach and the action on the eighth, giving a
        // visible wind-up.
        if (++workTicks == 1) android.swing(InteractionHand.MAIN_HAND);
        if (workTicks < 8) return;

        // The job is cleared whether or not the action succeeded; a cooldown of 2 means the next
        // scan runs on the second following tick (2→1 returns, 1→0 scans).
        if (plant) doPlant(job); else harvest(job);
        job = null;
        scanCooldown = 2;
    }

    /**
     * Visits all 19×19×6 = 2166 positions and keeps the one with the smallest squared distance to
     * the android, adding 4 for planting spots. A ripe block at 5 therefore beats a plant spot at
     * 2 (2+4 = 6). The strict < keeps the first one found on ties, and job stays null when nothing
     * qualifies.
     */
    private void findJob(BlockPos farm) {
        ServerLevel level = (ServerLevel) android.level();
        BlockPos best = null;
        boolean bestPlant = false;
        double bestD = Double.MAX_VALUE;
        // With a null ground, findSeed accepts any crop or wart seed, so one cheap check skips
        // every per-position seed lookup when none are carried.
        boolean haveSeeds = !findSeed(null).isEmpty();

        for (BlockPos p : BlockPos.betweenClosed(farm.offset(-RADIUS, -2, -RADIUS), farm.offset(RADIUS, 3, RADIUS))) {
            if (blacklist.contains(p)) continue;
            BlockState s = level.getBlockState(p);
            boolean ripeHere = ripe(level, p, s);
            boolean plantHere = !ripeHere && haveSeeds && s.isAir()
                    && plantableGround(level.getBlockState(p.below())) && !findSeed(level.getBlockState(p.below())).isEmpty();
            if (!ripeHere && !plantHere) continue;
            double d = p.distSqr(android.blockPosition()) + (plantHere ? 4 : 0);
            // betweenClosed hands out one reused mutable position, so the winner must be copied.
            if (d < bestD) { bestD = d; best = p.immutable(); bestPlant = plantHere; }
        }
        job = best;
        plant = bestPlant;
    }

    private static boolean plantableGround(BlockState s) {
        return s.getBlock() instanceof FarmBlock || s.is(Blocks.SOUL_SAND);
    }

    /**
     * Crops at max age, wart from age 3, berry bushes from age 2. Melons and pumpkins count only
     * with an attached stem beside them, and sugar cane only when cane is below it, so the bottom
     * cane stays to regrow. Everything else is false.
     */
    private static boolean ripe(ServerLevel level, BlockPos p, BlockState s) {
        Block b = s.getBlock();
        if (b instanceof CropBlock c) return c.isMaxAge(s);
        if (b instanceof NetherWartBlock) return s.getValue(NetherWartBlock.AGE) >= 3;
        if (b instanceof SweetBerryBushBlock) return s.getValue(SweetBerryBushBlock.AGE) >= 2;
        if (s.is(Blocks.MELON) || s.is(Blocks.PUMPKIN)) {
            for (Direction d : Direction.Plane.HORIZONTAL)
                if (level.getBlockState(p.relative(d)).getBlock() instanceof AttachedStemBlock) return true;
            return false;
        }
        if (s.is(Blocks.SUGAR_CANE)) return level.getBlockState(p.below()).is(Blocks.SUGAR_CANE);
        return false;
    }

    private void harvest(BlockPos p) {
        ServerLevel level = (ServerLevel) android.level();
        BlockState s = level.getBlockState(p);
        // Checked again because the block may have changed during the walk and the wind-up.
        if (!ripe(level, p, s)) return;
        Block b = s.getBlock();
        boolean eva = android.getPersonality() == Personality.EVA && android.getRandom().nextFloat() < 0.2f;

        if (b instanceof SweetBerryBushBlock) {
            int age = s.getValue(SweetBerryBushBlock.AGE);
            // Age 2 gives 1–2 berries, age 3 gives 2–3, and EVA doubles them (3 becomes 6). The
            // bush drops back to age 1 instead of being broken, and flag 2 sends the change to
            // clients.
            int n = 1 + android.getRandom().nextInt(2) + (age == 3 ? 1 : 0);
            android.collect(List.of(new ItemStack(Items.SWEET_BERRIES, eva ? n * 2 : n)));
            level.setBlock(p, s.setValue(SweetBerryBushBlock.AGE, 1), 2);
            level.playSound(null, p, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1, 1);
            return;
        }

        // Drops are computed as if the android broke the block with tool(), then copied into a
        // mutable list; grow by the count doubles each stack.
        List<ItemStack> drops = new ArrayList<>(Block.getDrops(s, level, p, level.getBlockEntity(p), android, tool()));
        if (eva) {
            drops.forEach(d -> d.grow(d.getCount()));
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, p.getX() + 0.5, p.getY() + 0.7, p.getZ() + 0.5, 8, 0.3, 0.3, 0.3, 0.0);
        }

        BlockState replant = null;
        if (b instanceof CropBlock c) replant = c.getStateForAge(0);
        else if (b instanceof NetherWartBlock) replant = b.defaultBlockState();

        // One seed is taken from the first matching drop, or else from storage. Without one, the
        // crop spot becomes air instead of being replanted. Level event 2001 plays the break
        // effect for the old state before it is replaced.
        if (replant != null) {
            ItemStack seed = b.getCloneItemStack(level, p, s);
            boolean consumed = false;
            for (ItemStack d : drops)
                if (!consumed && ItemStack.isSameItem(d, seed)) { d.shrink(1); consumed = true; }
            if (!consumed) consumed = takeFromStorage(seed);
            level.levelEvent(2001, p, Block.getId(s));
            level.setBlock(p, consumed ? replant : Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        } else {
            // Melons, pumpkins and cane are destroyed without their own drops, since drops already
            // holds them.
            level.destroyBlock(p, false, android);
        }
        android.collect(drops);
    }

    /**
     * Takes one item from the first storage slot of the same item and marks the storage changed.
     */
    private boolean takeFromStorage(ItemStack like) {
        for (int i = 0; i < android.storageCapacity(); i++) {
            ItemStack s = android.storage.getItem(i);
            if (ItemStack.isSameItem(s, like)) { s.shrink(1); android.storage.setChanged(); return true; }
        }
        return false;
    }

    /**
     * Returns the storage's own stack, not a copy, so doPlant can shrink it in place. A null
     * ground accepts any crop or wart seed, farmland needs a crop seed, and soul sand needs wart.
     * The first matching slot wins, and EMPTY means none.
     */
    private ItemStack findSeed(BlockState ground) {
        for (int i = 0; i < android.storageCapacity(); i++) {
            ItemStack s = android.storage.getItem(i);
            if (!(s.getItem() instanceof BlockItem bi)) continue;
            Block b = bi.getBlock();
            boolean crop = b instanceof CropBlock;
            boolean wart = b instanceof NetherWartBlock;
            if (!crop && !wart) continue;
            if (ground == null) return s;
            if (crop && ground.getBlock() instanceof FarmBlock) return s;
            if (wart && ground.is(Blocks.SOUL_SAND)) return s;
        }
        return ItemStack.EMPTY;
    }

    private void doPlant(BlockPos p) {
        Level level = android.level();
        // Both checks repeat findJob's because the spot or the storage may have changed on the
        // way.
        if (!level.getBlockState(p).isAir()) return;
        ItemStack seed = findSeed(level.getBlockState(p.below()));
        if (seed.isEmpty()) return;
        BlockState st = ((BlockItem) seed.getItem()).getBlock().defaultBlockState();
        // A seed block that cannot survive here is blacklisted, so findJob stops picking the same
        // spot.
        if (!st.canSurvive(level, p)) { blacklist.add(p); return; }
        level.setBlock(p, st, Block.UPDATE_ALL);
        level.playSound(null, p, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 1, 1);
        seed.shrink(1);
        android.storage.setChanged();
    }

    /**
     * Unloads into area chests, keeping one stack of seeds. Returns false if
     * there is no chest or the storage is still full after unloading.
     */
    private boolean unload(BlockPos farm) {
        // Chests within RADIUS + 3 = 12 of the post; the first is the one walked to and animated,
        // while deposits get the whole list.
        List<BlockPos> chests = ContainerUtil.find(android.level(), farm, RADIUS + 3);
        if (chests.isEmpty()) return false;
        BlockPos chest = chests.get(0);
        // Returning true while still walking keeps tick from ending the work.
        if (!approach(chest, 2.8, 1.0)) return true;
        boolean keptSeeds = false;
        for (int i = 0; i < android.storageCapacity(); i++) {
            ItemStack s = android.storage.getItem(i);
            if (s.isEmpty()) continue;
            boolean seed = s.getItem() instanceof BlockItem bi && (bi.getBlock() instanceof CropBlock || bi.getBlock() instanceof NetherWartBlock);
            // Only the first non-empty seed stack in slot order is kept: with wheat seeds in slot
            // 0 and beetroot seeds in slot 3, slot 0 stays and slot 3 is deposited.
            if (seed && !keptSeeds) { keptSeeds = true; continue; }
            // The slot is replaced by whatever depositSorted returns for the copy it was given.
            android.storage.setItem(i, ContainerUtil.depositSorted(android.level(), chests, s.copy()));
        }
        ContainerUtil.animate(android.level(), chest, true);
        ContainerUtil.animate(android.level(), chest, false);
        android.working(15);
        return !android.isStorageFull();
    }
}
