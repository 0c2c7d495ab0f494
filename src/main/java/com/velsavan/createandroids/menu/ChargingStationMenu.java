/*
 * Shows a charging station's four battery slots, one crystal slot and the player inventory, plus
 * six synced integers. On the server it wraps the block entity's container and data. The client
 * constructor builds an empty five-slot container and six-value data and reads the block position
 * from the buffer, and addDataSlots keeps the values in step. The accessors decode the data: index
 * 0 holds the tank level, 1 to 4 the battery charges, and 5 a bitmask of the batteries that are
 * charging.
 */
package com.velsavan.createandroids.menu;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.block.ChargingStationBlockEntity;
import com.velsavan.createandroids.item.BatteryItem;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Charging Station GUI: 4 battery slots + 1 Energy Crystal slot.
 */
public class ChargingStationMenu extends AbstractContainerMenu {
    public static final int[] BATTERY_X = {66, 90, 114, 138};
    public static final int BATTERY_Y = 34;
    public static final int CRYSTAL_X = 18, CRYSTAL_Y = 36;
    public static final int PLAYER_Y = 90;

    /**
     * Station slot count: 0..3 batteries, 4 the crystal; player slots start at index STATION_SLOTS.
     */
    private static final int STATION_SLOTS = 5;
    private final ContainerData data;
    private final ContainerLevelAccess access;

    public ChargingStationMenu(int id, Inventory pinv, RegistryFriendlyByteBuf buf) {
        // Contents and data values fill in through normal menu sync after opening.
        this(id, pinv, new SimpleContainer(STATION_SLOTS), new SimpleContainerData(6), buf.readBlockPos());
    }

    public ChargingStationMenu(int id, Inventory pinv, Container inv, ContainerData data, BlockPos pos) {
        super(ModRegistry.CHARGING_MENU.get(), id);
        this.data = data;
        // Binds the validity check to the block at pos in the player's level.
        this.access = ContainerLevelAccess.create(pinv.player.level(), pos);
        // Battery slots take menu indices from 0 upward, matching the station container's slot
        // numbers.
        for (int i = 0; i < ChargingStationBlockEntity.BATTERY_SLOTS; i++) {
            addSlot(new Slot(inv, i, BATTERY_X[i], BATTERY_Y) {
                @Override public boolean mayPlace(ItemStack s) { return s.getItem() instanceof BatteryItem; }
                @Override public int getMaxStackSize() { return 1; }
            });
        }
        // The crystal slot keeps the default stack limit.
        addSlot(new Slot(inv, ChargingStationBlockEntity.SLOT_CRYSTAL, CRYSTAL_X, CRYSTAL_Y) {
            @Override public boolean mayPlace(ItemStack s) { return s.is(ModRegistry.ENERGY_CRYSTAL.get()); }
        });
        MenuUtil.addPlayerInventory(this::addSlot, pinv, 8, PLAYER_Y);
        addDataSlots(data);
    }

    /** Tank fill fraction 0..1 (synced). */
    public float tank() { return data.get(0) / (float) ChargingStationBlockEntity.TANK_MAX; }
    public int tankRaw() { return data.get(0); }

    /**
     * Battery slot 2 reads data index 3, divided by the battery's maximum charge.
     */
    public float charge(int slot) { return data.get(1 + slot) / (float) BatteryItem.MAX_CHARGE; }

    /**
     * Tests one bit of data index 5: a value of 0b0101 means slots 0 and 2 are charging.
     */
    public boolean charging(int slot) { return (data.get(5) & (1 << slot)) != 0; }

    /**
     * Menu slots 0 to 4 are the station slots, so the index passes straight through.
     */
    public boolean hasBattery(int slot) { return slots.get(slot).hasItem(); }

    @Override
    public boolean stillValid(Player player) {
        // Closes once the block at pos is no longer a charging station or the player is out of
        // reach.
        return stillValid(access, player, ModRegistry.CHARGING_STATION.get());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack ret = stack.copy();
        if (index < STATION_SLOTS) {
            // Station items go to the player's slots 5 to 40, filling from the end.
            if (!moveItemStackTo(stack, STATION_SLOTS, STATION_SLOTS + 36, true)) return ItemStack.EMPTY;
        } else if (stack.getItem() instanceof BatteryItem) {
            // From the player's inventory, batteries go to slots 0 to 3 and crystals to slot 4.
            if (!moveItemStackTo(stack, 0, 4, false)) return ItemStack.EMPTY;
        } else if (stack.is(ModRegistry.ENERGY_CRYSTAL.get())) {
            if (!moveItemStackTo(stack, 4, 5, false)) return ItemStack.EMPTY;
        } else return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        return ret;
    }
}
