/*
 * Exercises the charging station block entity through player placement, its menu, ticking,
 * automation access, saving and breaking. It then pins down the crystal refuel rule and the
 * feedAndroid hand-off with exact energy figures. The asserted numbers give the flow: one crystal
 * adds 3000 to the tank, each battery that needs charge draws up to 20 per tick, and a battery is
 * full at 12000. Each test starts from TestWorld.fresh and places the station at POS with the same
 * right-click a player uses.
 */
package com.velsavan.createandroids.block;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.client.screen.ChargingStationScreen;
import com.velsavan.createandroids.item.BatteryItem;
import com.velsavan.createandroids.menu.ChargingStationMenu;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Host;

class ChargingStationTest {
    static final BlockPos POS = new BlockPos(2, 0, 0);

    static ItemStack battery(int charge) {
        ItemStack b = new ItemStack(ModRegistry.BATTERY.get());
        BatteryItem.setCharge(b, charge);
        return b;
    }

    static ChargingStationBlockEntity place(ServerPlayer p) {
        p.setYRot(90); // facing west
        assertTrue(TestWorld.useOn(new ItemStack(ModRegistry.CHARGING_STATION_ITEM.get()), POS).consumesAction());
        return (ChargingStationBlockEntity) Host.level.getBlockEntity(POS);
    }

    @Test
    void placedStationChargesThroughItsMenuSavesAndDrops() {
        ServerPlayer p = TestWorld.fresh();
        ChargingStationBlockEntity be = place(p);
        // The block takes the direction opposite the player's, so a player facing west gives EAST.
        assertEquals(Direction.EAST, Host.level.getBlockState(POS).getValue(ChargingStationBlock.FACING));
        Host.level.getBlockState(POS).useWithoutItem(Host.level, p, new BlockHitResult(Vec3.atCenterOf(POS), Direction.UP, POS, false));
        assertInstanceOf(ChargingStationScreen.class, Client.screen());
        assertInstanceOf(ChargingStationMenu.class, p.containerMenu);
        ChargingStationMenu menu = (ChargingStationMenu) Minecraft.getInstance().player.containerMenu;
        p.getInventory().setItem(0, battery(0));
        p.getInventory().setItem(1, battery(0));
        p.getInventory().setItem(2, battery(12_000));
        p.getInventory().setItem(3, new ItemStack(ModRegistry.ENERGY_CRYSTAL.get(), 2));
        // Menu slot 32 is hotbar 0 because the station's 5 slots come first and the 27 main
        // inventory slots follow (5 + 27 = 32); quick-move sends each stack into the station.
        for (int i = 0; i < 4; i++) Client.click(menu.containerId, 32 + i, 0, ClickType.QUICK_MOVE); // hotbar 0..3
        // The batteries fill bays 0 to 2 in click order with their charges unchanged, since no
        // tick has run yet.
        assertEquals(List.of(0, 0, 12_000), List.of(BatteryItem.getCharge(be.inventory.getItem(0)),
                BatteryItem.getCharge(be.inventory.getItem(1)), BatteryItem.getCharge(be.inventory.getItem(2))));
        assertEquals(2, be.inventory.getItem(4).getCount());

        TestWorld.tick(1);
        // One tick puts a crystal into the empty tank (2 to 1), and the two empty batteries draw
        // 20 each, so the tank reads 3000 - 40 = 2960; the full battery in bay 2 draws nothing.
        assertEquals(1, be.inventory.getItem(4).getCount());
        assertEquals(3000 - 40, menu.tankRaw());
        // charge(1) is bay 1's fraction of 12000, so 20 units read as 20/12000.
        assertEquals(20 / 12000f, menu.charge(1));
        assertTrue(menu.charging(0) && menu.charging(1) && !menu.charging(2));
        assertTrue(Host.level.getBlockState(POS).getValue(ChargingStationBlock.LIT));

        IItemHandler h = Host.level.getCapability(Capabilities.ItemHandler.BLOCK, POS, Direction.DOWN);
        // From below, a battery that is still charging (bay 0) and the crystal slot (4) both give
        // nothing; only the full battery in bay 2 comes out.
        assertTrue(h.extractItem(0, 1, false).isEmpty());
        assertTrue(h.extractItem(4, 1, false).isEmpty());
        assertEquals(12_000, BatteryItem.getCharge(h.extractItem(2, 1, false)));
        assertTrue(be.inventory.getItem(2).isEmpty());

        // Round-trips the saved tag into a new block entity: the tank still reads 2960, indexes 1
        // and 2 of data still add up to 40, and one crystal remains.
        ChargingStationBlockEntity copy = new ChargingStationBlockEntity(POS, Host.level.getBlockState(POS));
        copy.loadWithComponents(be.saveWithoutMetadata(Host.registryAccess()), Host.registryAccess());
        assertEquals(2960, copy.data.get(0));
        assertEquals(40, copy.data.get(1) + copy.data.get(2));
        assertEquals(1, copy.inventory.getItem(4).getCount());

        // Breaking with drops yields the station item first, then what is left inside: the two
        // charging batteries and the remaining crystal.
        Host.level.destroyBlock(POS, true, p);
        List<Object> dropped = Host.level.getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(1), e -> true).stream()
                .map(e -> (Object) e.getItem().getItem()).toList();
        assertEquals(List.of(ModRegistry.CHARGING_STATION_ITEM.get(), ModRegistry.BATTERY.get(), ModRegistry.BATTERY.get(),
                ModRegistry.ENERGY_CRYSTAL.get()), dropped);
    }

    @Test
    void refuelRuleAndFeedAndroid() {
        ChargingStationBlockEntity be = place(TestWorld.fresh());
        // A crystal goes in only while a battery needs charge and the tank is below 80.
        be.inventory.setItem(4, new ItemStack(ModRegistry.ENERGY_CRYSTAL.get(), 3));
        be.inventory.setItem(0, battery(12_000));
        // With the only battery full, nothing needs charge, so the crystals stay at 3 and the
        // block is not lit.
        TestWorld.tick(1);
        assertEquals(3, be.inventory.getItem(4).getCount());
        assertFalse(Host.level.getBlockState(POS).getValue(ChargingStationBlock.LIT));
        be.inventory.setItem(0, battery(0));
        be.data.set(0, 80);
        // A tank of exactly 80 is not below 80, so no crystal goes in, and the battery's 20 takes
        // the tank to 60.
        TestWorld.tick(1);
        assertEquals(List.of(3, 60), List.of(be.inventory.getItem(4).getCount(), be.data.get(0)));
        be.data.set(0, 79);
        // At 79 a crystal goes in: 79 + 3000 - 20 = 3059, and the crystals drop from 3 to 2.
        TestWorld.tick(1);
        assertEquals(List.of(2, 3059), List.of(be.inventory.getItem(4).getCount(), be.data.get(0)));
        // Capped by the room left and the tank; lower bays first.
        be.inventory.setItem(4, ItemStack.EMPTY);
        be.inventory.setItem(0, battery(11_990));
        be.inventory.setItem(1, battery(0));
        be.inventory.setItem(2, battery(0));
        be.data.set(0, 25);
        // Bay 0 needs only 10 to reach 12000, bay 1 gets the remaining 15 of the 25 (below its 20
        // per tick), and bay 2 gets nothing because the tank is now empty.
        TestWorld.tick(1);
        assertEquals(List.of(12_000, 15, 0), List.of(BatteryItem.getCharge(be.inventory.getItem(0)),
                BatteryItem.getCharge(be.inventory.getItem(1)), BatteryItem.getCharge(be.inventory.getItem(2))));
        assertEquals(0, be.data.get(0));

        be.inventory.clearContent();
        ItemStack b = battery(9001);
        be.data.set(0, 5000);
        assertFalse(be.feedAndroid(b)); // less than 3000 missing
        // A refused feed leaves the battery untouched.
        assertEquals(9001, BatteryItem.getCharge(b));
        b = battery(9000);
        be.data.set(0, 1000);
        assertTrue(be.feedAndroid(b)); // no crystal: what the tank holds
        // A tank of 1000 is below the 3000 a feed gives, so the battery gets all 1000 (9000 to
        // 10000) and the tank ends empty.
        assertEquals(List.of(10_000, 0), List.of(BatteryItem.getCharge(b), be.data.get(0)));
        // Empty tank and no crystal leave nothing to give, so the feed returns false.
        assertFalse(be.feedAndroid(battery(0)));
        be.inventory.setItem(4, new ItemStack(ModRegistry.ENERGY_CRYSTAL.get(), 2));
        be.data.set(0, 1000);
        b = battery(0);
        assertTrue(be.feedAndroid(b)); // refuels to 4000, gives 3000
        // The refuel brings the tank to 4000, and giving 3000 leaves 1000 in the tank and one
        // crystal of the two.
        assertEquals(List.of(3000, 1000, 1), List.of(BatteryItem.getCharge(b), be.data.get(0), be.inventory.getItem(4).getCount()));
        be.data.set(0, 3000);
        // A tank of exactly 3000 covers the feed without a crystal, so the crystal count stays at
        // 1 and the tank reaches 0.
        assertTrue(be.feedAndroid(battery(0)));
        assertEquals(List.of(0, 1), List.of(be.data.get(0), be.inventory.getItem(4).getCount()));
    }
}
