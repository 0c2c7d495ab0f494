/*
 * Tests the companion commands by deploying androids through Bot, sending menu packets and ticking
 * the world. Results are read from positions, targets, chest contents and the owner's chat.
 * TestWorld.fresh starts each test and returns the owner player. Following, sitting and a dead
 * battery are checked together by moving that owner. Guarding uses a defender board with
 * GUARD_OWNER and then GUARD_AREA. The last test sets a home, toggles the return, and checks
 * unloading into chests and charging at a station near home.
 */
package com.velsavan.createandroids.goal;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.item.BatteryItem;
import com.velsavan.createandroids.network.ModNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Jobs 7, 12, 13 and the low-power return: SIT, FOLLOW, power off, GUARD_OWNER / GUARD_AREA, GO_HOME. */
class CompanionCommandsTest {
    @Test
    void followTeleportsSitAndPowerOffStayNoFollowingIntoAnotherLevel() {
        var owner = TestWorld.fresh();
        AndroidEntity a = Bot.deploy(new BlockPos(2, 0, 0));
        AndroidEntity sitting = Bot.deploy(new BlockPos(-2, 0, 0));
        AndroidEntity off = Bot.deploy(new BlockPos(0, 0, 2));
        Bot.command(sitting, AndroidCommand.SIT);
        // A zero charge on the slot 4 battery leaves this android unpowered, so, like the sitting
        // one, it must not move.
        BatteryItem.setCharge(off.equipment.getItem(4), 0);
        owner.moveTo(12.5, 0, 0.5, 0, 0);
        TestWorld.tick(100);
        // A squared distance under 9 means it closed the 10-block gap to within 3 blocks of the
        // owner.
        assertTrue(a.distanceToSqr(owner) < 9);
        assertEquals(new BlockPos(-2, 0, 0), sitting.blockPosition());
        assertEquals(new BlockPos(0, 0, 2), off.blockPosition());
        // The owner jumps 30 blocks away, and only 12 ticks are allowed to get within 5 blocks
        // (squared distance 25). This is the teleport part of the test name.
        owner.moveTo(12.5, 0, 30.5, 0, 0);
        TestWorld.tick(12);
        assertTrue(a.distanceToSqr(owner) < 25);
        // After a removal for a level change, the owner's new spot at x = -20.5 must not pull the
        // android away from where it last saw the owner.
        owner.remove(Entity.RemovalReason.CHANGED_DIMENSION);   // the owner left for another level
        owner.moveTo(-20.5, 0, 0.5, 0, 0);
        TestWorld.tick(60);
        assertTrue(a.distanceToSqr(12.5, 0, 30.5) < 25);
    }

    @Test
    void guardAttacksWhoeverHurtTheOwnerAndEnemiesByTheGuardPointNeverACreeper() {
        var owner = TestWorld.fresh();
        AndroidEntity a = Bot.deploy(new BlockPos(2, 0, 0), ModRegistry.BOARD_DEFENDER.get());
        // Only the defender board is fitted; the sword asserted below is not among Bot.deploy's
        // items.
        Bot.command(a, AndroidCommand.GUARD_OWNER);
        var creeper = Bot.spawn(EntityType.CREEPER, -3, 2);
        var zombie = Bot.spawn(EntityType.ZOMBIE, 0, 20);
        // The zombie that hurts the owner is 20 blocks away, while the creeper is about 5 blocks
        // from the android and must still never be attacked.
        owner.hurt(Host.level.damageSources().mobAttack(zombie), 1);
        // The loop ends early when the zombie dies and is capped at 600 ticks.
        for (int i = 0; i < 600 && zombie.isAlive(); i++) TestWorld.tick(1);
        assertTrue(a.getMainHandItem().is(Items.IRON_SWORD));
        assertFalse(zombie.isAlive());
        owner.moveTo(a.getX(), 0, a.getZ(), 0, 0);
        // SET_GUARD carries the guard point in the position field of the packet.
        Bot.send(a, ModNetwork.SET_GUARD, 0, new BlockPos(-10, 0, -10));
        Bot.command(a, AndroidCommand.GUARD_AREA);
        TestWorld.tick(200);
        assertTrue(a.blockPosition().closerThan(new BlockPos(-10, 0, -10), 12));
        // (-20, -20) is about 14 blocks from the guard point, so the android has to leave the
        // point to reach this zombie.
        var other = Bot.spawn(EntityType.ZOMBIE, -20, -20);
        for (int i = 0; i < 600 && other.isAlive(); i++) TestWorld.tick(1);
        assertFalse(other.isAlive());
        TestWorld.tick(40);
        assertTrue(creeper.isAlive());
        // After 40 more ticks the creeper at (-3, 2) must still be alive, and the android must
        // hold no target at all.
        assertNull(a.getTarget());
    }

    @Test
    void goHomeWithoutHomeStaysElseReturnsAfterWorkAndUnloadsByDepositOrder() {
        // No home has been set yet, so GO_HOME must keep the android at the origin even with the
        // player 20 blocks away.
        TestWorld.fresh();
        AndroidEntity a = Bot.deploy(BlockPos.ZERO, ModRegistry.BOARD_SORTER.get());
        a.storage.setItem(0, new ItemStack(Items.COAL, 10));
        a.storage.setItem(1, new ItemStack(Items.WHEAT, 3));
        // near home: c1 nearest and empty, c2 holds most coal but is nearly full, c3 holds some coal
        IItemHandler c1 = Bot.chest(12, 2), c2 = Bot.chest(13, -3), c3 = Bot.chest(15, 3);
        // A single chest has 27 slots. With 26 full of dirt and the last holding 60 coal, c2 can
        // take only 4 more coal.
        for (int i = 0; i < 26; i++) c2.insertItem(i, new ItemStack(Blocks.DIRT, 64), false);
        c2.insertItem(26, new ItemStack(Items.COAL, 60), false);
        c3.insertItem(0, new ItemStack(Items.COAL, 1), false);
        Bot.station(new BlockPos(10, 0, -2));
        BatteryItem.setCharge(a.equipment.getItem(4), 6000);
        Bot.command(a, AndroidCommand.GO_HOME);
        Host.serverPlayer.moveTo(20.5, 0, 0.5, 0, 0);
        TestWorld.tick(40);
        assertEquals(BlockPos.ZERO, a.blockPosition());
        Host.serverPlayer.moveTo(0.5, 0, 0.5, 0, 0);
        // The home at (12, 0, 0) lies out of sort range from the origin, so SORT fails at once.
        // With the return toggled on, the failed work still switches the command to GO_HOME.
        Bot.send(a, ModNetwork.SET_HOME, 0, new BlockPos(12, 0, 0));
        Bot.send(a, ModNetwork.TOGGLE_RETURN, 0, BlockPos.ZERO);
        Bot.command(a, AndroidCommand.SORT);   // no chests within reach of here: the work ends at once
        assertEquals("No chests nearby", Bot.runWhile(a, AndroidCommand.SORT, 10));
        assertEquals(AndroidCommand.GO_HOME, a.getCommand());
        TestWorld.tick(200);
        assertTrue(a.blockPosition().closerThan(new BlockPos(12, 0, 0), 2.5));
        // The android carries 10 coal. c2 takes 4 and reaches 64, the other 6 go to c3 (1 + 6 =
        // 7), and c1 gets no coal. The 3 wheat, held by no chest, all end in c1.
        assertEquals(64, Bot.count(c2, Items.COAL));
        assertEquals(7, Bot.count(c3, Items.COAL));
        assertEquals(0, Bot.count(c1, Items.COAL));
        assertEquals(3, Bot.count(c1, Items.WHEAT));
        assertTrue(a.storage.isEmpty());
        assertTrue(a.chargeFraction() > 0.6F);   // recharged at home
        TestWorld.tick(300);
        // x = 16.5 is 4.5 blocks east of home; 40 ticks later the android must be back within 2.5
        // blocks.
        a.moveTo(16.5, 0, 0.5, 0, 0);   // pushed off after a long stay at home
        TestWorld.tick(40);
        assertTrue(a.blockPosition().closerThan(new BlockPos(12, 0, 0), 2.5));
    }
}
