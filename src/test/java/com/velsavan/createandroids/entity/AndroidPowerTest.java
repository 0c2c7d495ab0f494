/*
 * Deploys four prototype androids in a fresh test world and checks, tick by tick, how battery
 * charge drives their behaviour. One has no battery, one is full, and two hold 1000 charge with
 * homes on opposite sides of a charging station at x = 12. withBattery and charge both use
 * equipment slot 4, which the test treats as the battery slot. The asserts run in order against
 * one shared world: power flags first, then drain and emotions after 10 ticks, then positions and
 * charges after 200 ticks, and a return home after a push.
 */
package com.velsavan.createandroids.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.block.ChargingStationBlockEntity;
import com.velsavan.createandroids.item.BatteryItem;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Host;

class AndroidPowerTest {
    /**
     * Puts a battery set to the given charge into equipment slot 4. The charge helper reads that
     * same slot, so both must change together.
     */
    static AndroidEntity withBattery(BlockPos pos, int charge) {
        AndroidEntity a = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), pos);
        ItemStack battery = new ItemStack(ModRegistry.BATTERY.get());
        BatteryItem.setCharge(battery, charge);
        a.equipment.setItem(4, battery);
        return a;
    }

    static int charge(AndroidEntity a) {
        return BatteryItem.getCharge(a.equipment.getItem(4));
    }

    /** Job 6: the battery drains; no charge stands still; low charge walks home to a station and recharges. */
    @Test
    void power() {
        TestWorld.fresh();
        // No battery is ever put in slot 4 here, which is why isPowered is false and
        // chargeFraction is 0.
        AndroidEntity off = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(0, 0, -12));
        AndroidEntity full = withBattery(new BlockPos(0, 0, 12), BatteryItem.MAX_CHARGE);
        AndroidEntity low = withBattery(new BlockPos(-2, 0, 0), 1000);
        AndroidEntity far = withBattery(new BlockPos(2, 0, 0), 1000);
        BlockPos station = new BlockPos(12, 0, 0);
        // Flag 3 makes setBlock notify neighbours and send the change to clients.
        Host.level.setBlock(station, ModRegistry.CHARGING_STATION.get().defaultBlockState(), 3);
        ((ChargingStationBlockEntity) Host.level.getBlockEntity(station)).inventory
            .setItem(ChargingStationBlockEntity.SLOT_CRYSTAL, new ItemStack(ModRegistry.ENERGY_CRYSTAL.get()));
        // low's home is 3 blocks from the station, while far's home at x = -11 is 23 blocks from
        // it.
        low.setHome(new BlockPos(9, 0, 0));
        far.setHome(new BlockPos(-11, 0, 0));

        assertFalse(off.isPowered());
        assertEquals(0, off.chargeFraction());
        assertTrue(full.isPowered());
        assertFalse(full.isLowPower());
        assertTrue(low.isLowPower());
        Vec3 offAt = off.position();
        TestWorld.tick(10);
        // Drain is one unit per tick: 10 ticks take MAX_CHARGE down by exactly 10.
        assertEquals(BatteryItem.MAX_CHARGE - 10, charge(full));
        assertEquals(AndroidEmotion.SLEEP, off.getEmotion());
        assertEquals(AndroidEmotion.SAD, low.getEmotion());

        TestWorld.tick(190);
        assertEquals(0, off.position().distanceTo(offAt), 1e-6);
        assertTrue(full.position().z < 10, "a powered android follows its owner");
        assertTrue(low.blockPosition().closerThan(low.getHome(), 3));
        // Without charging, low would be at 1000 - 200 = 800 after 200 ticks, so more than 3000
        // can only come from the station.
        assertTrue(charge(low) > 3000, "recharged to " + charge(low));
        assertTrue(far.blockPosition().closerThan(far.getHome(), 3));
        // 1000 minus 200 ticks of drain is 800, so far lost charge every tick and never charged at
        // its distant home.
        assertEquals(800, charge(far));
        TestWorld.tick(300);
        // x = -5.5 is 5.5 blocks east of far's home; within 40 ticks it must be back within 3
        // blocks.
        far.moveTo(-5.5, 0, 0.5, 0, 0);   // pushed off after a long stay at home
        TestWorld.tick(40);
        assertTrue(far.blockPosition().closerThan(far.getHome(), 3));
    }
}
