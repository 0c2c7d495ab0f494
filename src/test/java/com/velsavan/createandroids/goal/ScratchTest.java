package com.velsavan.createandroids.goal;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.entity.goal.MineGoal;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class ScratchTest {
    static Object f(Object o, String n) throws Exception { var fl = o.getClass().getDeclaredField(n); fl.setAccessible(true); return fl.get(o); }
    @Test
    void t() throws Exception {
        TestWorld.fresh();
        AndroidEntity a = Bot.deploy(new BlockPos(0, 0, 0), ModRegistry.BOARD_MINER.get());
        a.equipment.setItem(5, new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.COAL_ORE));
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-13, -3, -13), new BlockPos(13, 1, 13))) {
            int r = Math.max(Math.abs(p.getX()), Math.abs(p.getZ()));
            if (p.getY() < -1 || r >= 12) Bot.set(p, (r == 13 ? net.minecraft.world.level.block.Blocks.LAVA : net.minecraft.world.level.block.Blocks.STONE).defaultBlockState());
        }
        Bot.set(5, -1, 2, net.minecraft.world.level.block.Blocks.COAL_ORE);
        Bot.set(-4, -1, 0, net.minecraft.world.level.block.Blocks.IRON_ORE);
        Bot.set(0, -1, -4, net.minecraft.world.level.block.Blocks.COAL_ORE);
        Bot.set(0, -2, -4, net.minecraft.world.level.block.Blocks.LAVA);
        Bot.command(a, AndroidCommand.MINE);
        var gsf = net.minecraft.world.entity.ai.goal.GoalSelector.class.getDeclaredField("goals"); gsf.setAccessible(true);
        MineGoal g = null;
        for (Object w : (java.util.List<?>) gsf.get(a.goalSelector)) { Object goal = f(w, "goal"); if (goal instanceof MineGoal m) g = m; }
        for (int i = 0; i < 3000; i += 50) {
            TestWorld.tick(50);
            System.out.println(i + " " + a.blockPosition() + " " + a.getCommand() + " t=" + f(g, "target") + " ex=" + f(g, "exploring") + " n=" + f(g, "explores") + " dig=" + f(g, "digMode"));
        }
    }
}
