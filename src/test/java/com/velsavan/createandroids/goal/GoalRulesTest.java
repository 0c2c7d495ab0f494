/*
 * Checks finer rules of the work goals with small hand-built set-ups. minerOverBuriedOre calls
 * TestWorld.fresh each time, so the second miner in the mine test starts in a new world. Results
 * are read back through Bot from block states, storage counts and the owner's messages.
 */
package com.velsavan.createandroids.goal;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.network.ModNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import org.junit.jupiter.api.Test;

/** Rules the work goals rest on: MineGoal's dig direction and fluid check, FarmGoal's ripeness. */
class GoalRulesTest {
    /**
     * Fills a 13 by 13 stone block from y = -8 to y = -2 under the origin, puts one coal ore at
     * (x, -5, z), and starts a miner with MINE. Nothing is put in equipment slot 5 here.
     */
    private static AndroidEntity minerOverBuriedOre(int x, int z) {
        TestWorld.fresh();
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-6, -8, -6), new BlockPos(6, -2, 6))) Bot.set(p, Blocks.STONE.defaultBlockState());
        Bot.set(x, -5, z, Blocks.COAL_ORE);
        AndroidEntity a = Bot.deploy(BlockPos.ZERO, ModRegistry.BOARD_MINER.get());
        Bot.command(a, AndroidCommand.MINE);
        return a;
    }

    @Test
    void mineDigsAlongTheLargerOffsetTiesToXStopsAtFluidAndEndsWhenFull() {
        // no path reaches buried ore: it digs; dx = dz = 3 goes east first, stepping down
        AndroidEntity a = minerOverBuriedOre(3, 3);
        // Ticks until the first coal reaches storage, capped at 600 ticks.
        for (int i = 0; i < 600 && Bot.count(a, Items.COAL) == 0; i++) TestWorld.tick(1);
        assertEquals(1, Bot.count(a, Items.COAL));
        // With dx and dz both 3, the first block dug is the one at +x. The neighbours at +z and -x
        // stay stone, so a tie goes to x.
        assertTrue(Bot.at(1, -1, 0).isAir());
        assertTrue(Bot.at(0, -1, 1).is(Blocks.STONE) && Bot.at(-1, -1, 0).is(Blocks.STONE));
        // straight down, but water in the shaft: the ore is given up
        a = minerOverBuriedOre(0, 0);
        // Water at (0, -2, 0) sits in the straight shaft down to the ore at (0, -5, 0).
        Bot.set(0, -2, 0, Blocks.WATER);
        TestWorld.tick(300);
        assertTrue(Bot.at(0, -5, 0).is(Blocks.COAL_ORE));
        assertEquals(0, Bot.count(a, Items.COAL));
        // Filling slots 0 to 8 with 64 dirt makes runWhile report the full-storage message as MINE
        // ends.
        for (int i = 0; i < 9; i++) a.storage.setItem(i, new ItemStack(Blocks.DIRT, 64));
        assertEquals("Storage is full", Bot.runWhile(a, AndroidCommand.MINE, 100));
    }

    @Test
    void farmPicksOnlyRipeWartBerriesCaneAboveCaneAndFruitByAStem() {
        TestWorld.fresh();
        // Soul sand under both nether wart blocks.
        for (int x = 2; x <= 3; x++) Bot.set(x, -1, 0, Blocks.SOUL_SAND);
        Bot.set(new BlockPos(2, 0, 0), Blocks.NETHER_WART.defaultBlockState().setValue(NetherWartBlock.AGE, 3));
        Bot.set(new BlockPos(3, 0, 0), Blocks.NETHER_WART.defaultBlockState().setValue(NetherWartBlock.AGE, 2));
        Bot.set(new BlockPos(2, 0, 2), Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 2));
        Bot.set(new BlockPos(3, 0, 2), Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 1));
        Bot.set(-2, 0, 0, Blocks.SUGAR_CANE);
        Bot.set(-2, 1, 0, Blocks.SUGAR_CANE);
        Bot.set(-3, 0, 0, Blocks.SUGAR_CANE);
        Bot.set(new BlockPos(-2, 0, 3), Blocks.ATTACHED_MELON_STEM.defaultBlockState().setValue(AttachedStemBlock.FACING, Direction.EAST));
        Bot.set(-1, 0, 3, Blocks.MELON);
        Bot.set(-4, 0, 3, Blocks.PUMPKIN);
        AndroidEntity a = Bot.deploy(BlockPos.ZERO, ModRegistry.BOARD_FARMER.get());
        Bot.send(a, ModNetwork.SET_FARM, 0, BlockPos.ZERO);
        Bot.command(a, AndroidCommand.FARM);
        TestWorld.tick(300);
        // The age 3 wart is picked and replanted to its default state, while the age 2 wart stays
        // as it is. The age 2 berry bush drops back to 1, and the age 1 bush is left alone.
        assertEquals(Blocks.NETHER_WART.defaultBlockState(), Bot.at(2, 0, 0));
        assertEquals(2, (int) Bot.at(3, 0, 0).getValue(NetherWartBlock.AGE));
        assertTrue(Bot.count(a, Blocks.NETHER_WART.asItem()) >= 1);
        assertEquals(1, (int) Bot.at(2, 0, 2).getValue(SweetBerryBushBlock.AGE));
        assertEquals(1, (int) Bot.at(3, 0, 2).getValue(SweetBerryBushBlock.AGE));
        assertTrue(Bot.count(a, Items.SWEET_BERRIES) >= 1);
        // Only the top block of the two-high cane at x = -2 is cut, giving exactly one cane. The
        // single cane at x = -3 stays.
        assertTrue(Bot.at(-2, 1, 0).isAir() && Bot.at(-2, 0, 0).is(Blocks.SUGAR_CANE) && Bot.at(-3, 0, 0).is(Blocks.SUGAR_CANE));
        assertEquals(1, Bot.count(a, Blocks.SUGAR_CANE.asItem()));
        // The stem at (-2, 0, 3) faces east, toward the melon at (-1, 0, 3), which is harvested.
        // The pumpkin has no stem and stays.
        assertTrue(Bot.at(-1, 0, 3).isAir() && Bot.at(-4, 0, 3).is(Blocks.PUMPKIN));
        assertTrue(Bot.count(a, net.minecraft.core.registries.BuiltInRegistries.ITEM.get(net.minecraft.resources.ResourceLocation.withDefaultNamespace("melon_slice"))) >= 1);
    }
}
