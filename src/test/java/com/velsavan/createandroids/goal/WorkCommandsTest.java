/*
 * Runs each work command end to end. An android with the matching board is deployed at the origin
 * through Bot, given its command by a menu packet, and ticked. It is then judged by blocks, chest
 * contents, storage counts, the owner's messages and the command it ends on. The mine test walls
 * the android into a room ringed by lava, tree builds the chop targets, and the farm and sort
 * tests prepare farmland, seeds and chests.
 */
package com.velsavan.createandroids.goal;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.network.ModNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

/** Jobs 8 to 11: MINE, CHOP, FARM, SORT / SORT_LOOP. */
class WorkCommandsTest {
    @Test
    void mineDigsTheSampledOreIntoStorageLeavesOreByLavaThenFindsNothing() {
        TestWorld.fresh();
        // a room: stone under the floor, walls with lava behind them, so exploring finds no way out
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-13, -3, -13), new BlockPos(13, 1, 13))) {
            // r is the larger of |x| and |z|. Every block below y = -1 is stone, ring 12 is a
            // stone wall, and ring 13 is lava.
            int r = Math.max(Math.abs(p.getX()), Math.abs(p.getZ()));
            if (p.getY() < -1 || r >= 12) Bot.set(p, (r == 13 ? Blocks.LAVA : Blocks.STONE).defaultBlockState());
        }
        Bot.set(5, -1, 2, Blocks.COAL_ORE);
        Bot.set(-4, -1, 0, Blocks.IRON_ORE);   // not the sample's ore
        Bot.set(0, -1, -4, Blocks.COAL_ORE);   // beside lava
        Bot.set(0, -2, -4, Blocks.LAVA);
        AndroidEntity a = Bot.deploy(BlockPos.ZERO, ModRegistry.BOARD_MINER.get());
        // Equipment slot 5 holds the coal ore sample that the mine goal matches against.
        a.equipment.setItem(5, new ItemStack(Items.COAL_ORE));
        Bot.command(a, AndroidCommand.MINE);
        assertEquals(AndroidCommand.MINE, a.getCommand());
        // Up to 4000 ticks are allowed while MINE lasts; the run must end with "Nothing found".
        assertEquals("Nothing found", Bot.runWhile(a, AndroidCommand.MINE, 4000));
        // Only the coal ore at (5, -1, 2) is mined, for one coal. The coal above lava and the iron
        // ore stay, and the android falls back to FOLLOW.
        assertTrue(Bot.at(5, -1, 2).isAir());
        assertEquals(1, Bot.count(a, Items.COAL));
        assertTrue(Bot.at(0, -1, -4).is(Blocks.COAL_ORE));
        assertTrue(Bot.at(-4, -1, 0).is(Blocks.IRON_ORE));
        assertEquals(AndroidCommand.FOLLOW, a.getCommand());
    }

    /**
     * Dirt goes under the trunk and four logs from y = 0 to y = 3. Leaves fill the air in the 3 by
     * 3 area at y = 3 and 4, with PERSISTENT set to placedLeaves, the state the game gives leaves
     * a player places.
     */
    private static void tree(int x, int z, Block log, boolean placedLeaves) {
        Bot.set(x, -1, z, Blocks.DIRT);
        for (int y = 0; y < 4; y++) Bot.set(x, y, z, log);
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(x - 1, 3, z - 1), new BlockPos(x + 1, 4, z + 1)))
            if (Bot.at(p.getX(), p.getY(), p.getZ()).isAir())
                Bot.set(p, Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, placedLeaves));
    }

    @Test
    void chopFellsTreesReplantsTheMatchingSaplingOrAnyAndLeavesBuilds() {
        TestWorld.fresh();
        tree(5, 1, Blocks.OAK_LOG, false);
        tree(-5, 1, Blocks.SPRUCE_LOG, false);   // no spruce sapling carried: the first sapling instead
        tree(1, 6, Blocks.OAK_LOG, true);        // placed leaves: not a tree
        Bot.set(1, 0, -5, Blocks.OAK_LOG);       // a log pile without leaves
        Bot.set(1, 1, -5, Blocks.OAK_LOG);
        AndroidEntity a = Bot.deploy(BlockPos.ZERO, ModRegistry.BOARD_LUMBERJACK.get());
        // The birch sapling stack is in the first storage slot, so it is the one used when no
        // sapling matches the log.
        a.storage.setItem(0, new ItemStack(Blocks.BIRCH_SAPLING, 2));
        a.storage.setItem(1, new ItemStack(Items.OAK_SAPLING, 2));
        Bot.command(a, AndroidCommand.CHOP);
        TestWorld.tick(400);
        // The oak is replanted with an oak sapling and the spruce with birch, one of each of the
        // two carried saplings.
        assertTrue(Bot.at(5, 0, 1).is(Blocks.OAK_SAPLING));
        assertTrue(Bot.at(-5, 0, 1).is(Blocks.BIRCH_SAPLING));
        for (int y = 1; y < 4; y++) assertTrue(Bot.at(5, y, 1).isAir() && Bot.at(-5, y, 1).isAir());
        // Each felled tree yields its 4 logs. The tree with persistent leaves at (1, 6) and the
        // leafless pile at (1, -5) stay standing.
        assertEquals(4, Bot.count(a, Items.OAK_LOG));
        assertEquals(4, Bot.count(a, Blocks.SPRUCE_LOG.asItem()));
        assertEquals(1, Bot.count(a, Items.OAK_SAPLING));
        assertEquals(1, Bot.count(a, Blocks.BIRCH_SAPLING.asItem()));
        assertTrue(Bot.at(1, 3, 6).is(Blocks.OAK_LOG));
        assertTrue(Bot.at(1, 1, -5).is(Blocks.OAK_LOG));
    }

    @Test
    void farmHarvestsRipeReplantsPlantsAndUnloadsKeepingOneSeedStack() {
        TestWorld.fresh();
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        for (int x = 3; x <= 5; x++) Bot.set(x, -1, 0, Blocks.FARMLAND);
        // Age 7 is ripe wheat and age 6 is not; the bare farmland at x = 5 should get planted.
        Bot.set(new BlockPos(3, 0, 0), wheat.getStateForAge(7));
        Bot.set(new BlockPos(4, 0, 0), wheat.getStateForAge(6));
        IItemHandler chest = Bot.chest(-3, 4);
        AndroidEntity a = Bot.deploy(BlockPos.ZERO, ModRegistry.BOARD_FARMER.get());
        a.storage.setItem(0, new ItemStack(Items.WHEAT_SEEDS));
        // The farm position sent is (2, 0, 2), and it must cover x = 3 to 5 at z = 0.
        Bot.send(a, ModNetwork.SET_FARM, 0, new BlockPos(2, 0, 2));
        Bot.command(a, AndroidCommand.FARM);
        TestWorld.tick(200);
        assertEquals(wheat.getStateForAge(0), Bot.at(3, 0, 0));
        assertEquals(wheat.getStateForAge(6), Bot.at(4, 0, 0));
        assertEquals(wheat.getStateForAge(0), Bot.at(5, 0, 0));
        // The one ripe crop yields one wheat, counted in storage or the chest, depending on
        // whether it was already unloaded.
        assertEquals(1, Bot.count(a, Items.WHEAT) + Bot.count(chest, Items.WHEAT));
        // full storage: everything but the first seed stack goes to the area's chest
        a.storage.setItem(0, new ItemStack(Items.WHEAT_SEEDS, 5));
        // Slots 1 to 7 hold 7 × 64 = 448 coal and slot 8 holds 3 carrots, so storage is full.
        // Everything except the seed stack in slot 0 must go to the chest.
        for (int i = 1; i < 8; i++) a.storage.setItem(i, new ItemStack(Items.COAL, 64));
        a.storage.setItem(8, new ItemStack(Blocks.CARROTS, 3));
        TestWorld.tick(100);
        assertEquals(5, Bot.count(a, Items.WHEAT_SEEDS));
        assertEquals(448, Bot.count(chest, Items.COAL));
        assertEquals(3, Bot.count(chest, Blocks.CARROTS.asItem()));
        assertEquals(AndroidCommand.FARM, a.getCommand());
    }

    @Test
    void sortMovesItemsToTheChestHoldingMostAndLoopSortsAgain() {
        TestWorld.fresh();
        AndroidEntity a = Bot.deploy(BlockPos.ZERO, ModRegistry.BOARD_SORTER.get());
        a.storage.setItem(0, new ItemStack(Items.COAL, 10));
        a.storage.setItem(1, new ItemStack(Items.DIAMOND, 3));
        a.storage.setItem(2, new ItemStack(Items.WHEAT, 4));
        Bot.command(a, AndroidCommand.SORT);
        // With no chests placed yet, SORT ends at once with this message.
        assertEquals("No chests nearby", Bot.runWhile(a, AndroidCommand.SORT, 10));
        // two single chests side by side: separate containers, not one double chest
        IItemHandler ca = Bot.chest(3, 3), cb = Bot.chest(4, 3);
        ca.insertItem(0, new ItemStack(Items.COAL, 20), false);
        ca.insertItem(1, new ItemStack(Items.DIAMOND, 1), false);
        cb.insertItem(0, new ItemStack(Items.DIAMOND, 5), false);
        cb.insertItem(1, new ItemStack(Items.COAL, 2), false);
        Bot.command(a, AndroidCommand.SORT);
        assertEquals("Sorted", Bot.runWhile(a, AndroidCommand.SORT, 1000));
        // Coal goes to ca, which holds 20 against cb's 2, so 20 + 10 + 2 = 32. Diamonds go to cb,
        // which holds 5 against ca's 1, so 5 + 3 + 1 = 9. Wheat, held by neither chest, ends in
        // ca.
        assertEquals(32, Bot.count(ca, Items.COAL));
        assertEquals(9, Bot.count(cb, Items.DIAMOND));
        assertEquals(0, Bot.count(ca, Items.DIAMOND) + Bot.count(cb, Items.COAL));
        assertEquals(4, Bot.count(ca, Items.WHEAT));
        assertTrue(a.storage.isEmpty());
        // SORT_LOOP keeps the command running. The 7 coal added to cb stays put for at least 100
        // ticks and is moved to ca within the next 300, so 32 + 7 = 39.
        Bot.command(a, AndroidCommand.SORT_LOOP);
        TestWorld.tick(50);
        cb.insertItem(5, new ItemStack(Items.COAL, 7), false);
        TestWorld.tick(100);
        assertEquals(7, Bot.count(cb, Items.COAL));   // still waiting
        TestWorld.tick(300);
        assertEquals(39, Bot.count(ca, Items.COAL));
        assertEquals(AndroidCommand.SORT_LOOP, a.getCommand());
    }
}
