package com.velsavan.createandroids.goal;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MineGoalTest {
    @Test
    void mineDigsSampledOreIntoStorageSkipsOreByLavaThenFinds_nothing() {
        TestWorld.fresh();
        AndroidEntity a = Bot.deploy(new BlockPos(0, 0, 0), ModRegistry.BOARD_MINER.get());
        a.equipment.setItem(5, new ItemStack(Items.COAL_ORE));
        // a room: stone under the floor, stone walls with lava behind them (no way out)
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-13, -3, -13), new BlockPos(13, 1, 13))) {
            int r = Math.max(Math.abs(p.getX()), Math.abs(p.getZ()));
            if (p.getY() < -1 || r >= 12) Bot.set(p, (r == 13 ? Blocks.LAVA : Blocks.STONE).defaultBlockState());
        }
        Bot.set(5, -1, 2, Blocks.COAL_ORE);
        Bot.set(-4, -1, 0, Blocks.IRON_ORE);         // not the sample's ore
        Bot.set(0, -1, -4, Blocks.COAL_ORE);         // beside lava: left
        Bot.set(0, -2, -4, Blocks.LAVA);
        Bot.command(a, AndroidCommand.MINE);
        assertEquals(AndroidCommand.MINE, a.getCommand());
        String why = Bot.runUntilDone(a, AndroidCommand.MINE, 6000);
        assertTrue(Bot.at(5, -1, 2).isAir());
        assertEquals(1, Bot.count(a, Items.COAL));
        assertTrue(Bot.at(0, -1, -4).is(Blocks.COAL_ORE));
        assertTrue(Bot.at(-4, -1, 0).is(Blocks.IRON_ORE));
        assertEquals(AndroidCommand.FOLLOW, a.getCommand());
        assertTrue(why.endsWith("Nothing found"), why);
    }
}
