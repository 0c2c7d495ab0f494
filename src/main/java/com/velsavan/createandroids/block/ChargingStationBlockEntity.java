/*
 * Runs a charging station with four battery bays, one crystal slot and an energy tank. Each server
 * tick, serverTick may burn one crystal into the tank and then gives each partly charged battery
 * up to RATE points, starting with slot 0, until the tank runs dry. The tank, the charge of each
 * battery and the set of bays charged this tick reach the open menu through data, and reach
 * clients through block updates that carry the whole saved tag. itemHandler is the automation
 * view: it lets out only full batteries and never the crystal.
 */
package com.velsavan.createandroids.block;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.item.BatteryItem;
import com.velsavan.createandroids.menu.ChargingStationMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

/**
 * Charging station that stores energy from crystals in a tank.
 *
 * Tank: 0..12000, crystal = 3000 per unit. Charges inserted batteries at up to
 * 20 points per tick each. 4 battery slots + 1 crystal slot.
 */
public class ChargingStationBlockEntity extends BlockEntity implements MenuProvider {
    public static final int BATTERY_SLOTS = 4;
    /**
     * The crystal sits in index 4, just after the battery slots, so SIZE is 5.
     */
    public static final int SLOT_CRYSTAL = BATTERY_SLOTS;
    public static final int SIZE = BATTERY_SLOTS + 1;
    public static final int TANK_MAX = 12_000;
    public static final int RATE = 20; // charge points per tick per battery

    /**
     * canPlaceItem sends batteries to slots 0..3 and crystals to slot 4, and setChanged forwards
     * every inventory edit to changed() so clients see it.
     */
    public final SimpleContainer inventory = new SimpleContainer(SIZE) {
        @Override public boolean canPlaceItem(int slot, ItemStack stack) {
            return slot < BATTERY_SLOTS ? stack.getItem() instanceof BatteryItem
                    : stack.is(ModRegistry.ENERGY_CRYSTAL.get());
        }
        @Override public int getMaxStackSize() { return 64; }
        @Override public void setChanged() { super.setChanged(); ChargingStationBlockEntity.this.changed(); }
    };

    private int tank; // stored energy
    private int chargingMask; // bit i set = battery slot i currently charging
    /**
     * Only drops on ticks where something charged; it starts at 0, so the first such tick plays
     * the sound.
     */
    private int soundCooldown;

    /**
     * Layout of the 6 values: index 0 is the tank, 1..4 are the charges of battery slots 0..3, and
     * 5 is chargingMask.
     */
    public final ContainerData data = new ContainerData() {
        @Override public int get(int i) {
            if (i == 0) return tank;
            // For example, i = 3 reads the charge in slot 2.
            if (i <= BATTERY_SLOTS) return BatteryItem.getCharge(inventory.getItem(i - 1));
            return chargingMask;
        }
        // Only the tank can be written back; writes to any other index are ignored.
        @Override public void set(int i, int v) { if (i == 0) tank = v; }
        @Override public int getCount() { return 1 + BATTERY_SLOTS + 1; }
    };

    /** Only fully charged batteries can be extracted; the crystal slot cannot be extracted from. */
    public final IItemHandler itemHandler = new InvWrapper(inventory) {
        @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // The crystal slot can never be extracted from, and a battery comes out only once its
            // charge reaches MAX_CHARGE. Partly charged batteries stay in their bay.
            if (slot >= BATTERY_SLOTS) return ItemStack.EMPTY;
            ItemStack s = inventory.getItem(slot);
            if (s.getItem() instanceof BatteryItem && BatteryItem.getCharge(s) >= BatteryItem.MAX_CHARGE) {
                return super.extractItem(slot, amount, simulate);
            }
            return ItemStack.EMPTY;
        }
        // A bay takes one battery through automation, while the crystal slot takes a full stack.
        @Override public int getSlotLimit(int slot) { return slot < BATTERY_SLOTS ? 1 : 64; }
    };

    public ChargingStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistry.CHARGING_STATION_BE.get(), pos, state);
    }

    /**
     * Marks the entity for saving and, only on the server, sends a block update (flag 3), which
     * pushes getUpdateTag to clients.
     */
    private void changed() {
        setChanged();
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Empty bays and full batteries don't count; a single partly charged battery is enough.
     */
    private boolean needsEnergy() {
        for (int i = 0; i < BATTERY_SLOTS; i++) {
            ItemStack b = inventory.getItem(i);
            if (b.getItem() instanceof BatteryItem && BatteryItem.getCharge(b) < BatteryItem.MAX_CHARGE) return true;
        }
        return false;
    }

    /**
     * Burns at most one crystal, and only when its whole CRYSTAL_CHARGE fits, so the tank never
     * rises above TANK_MAX. inventory.setChanged then syncs the smaller stack to clients.
     */
    private boolean refuel() {
        ItemStack cry = inventory.getItem(SLOT_CRYSTAL);
        if (cry.is(ModRegistry.ENERGY_CRYSTAL.get()) && tank <= TANK_MAX - BatteryItem.CRYSTAL_CHARGE) {
            cry.shrink(1);
            tank += BatteryItem.CRYSTAL_CHARGE;
            inventory.setChanged();
            return true;
        }
        return false;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, ChargingStationBlockEntity be) {
        boolean need = be.needsEnergy();
        // Refuels only while some battery needs energy and the tank holds less than 80 (20 × 4),
        // one tick's worth for all bays.
        if (need && be.tank < RATE * BATTERY_SLOTS) be.refuel();

        int mask = 0;
        boolean visualChange = false;
        // Once the tank is empty the loop stops, so later slots get no bit in the mask.
        for (int i = 0; i < BATTERY_SLOTS && be.tank > 0; i++) {
            ItemStack b = be.inventory.getItem(i);
            if (!(b.getItem() instanceof BatteryItem)) continue;
            int c = BatteryItem.getCharge(b);
            if (c >= BatteryItem.MAX_CHARGE) continue;
            // Takes the smallest of the rate, the tank and the room left. Example: tank 15 and a
            // battery 50 short gives n = 15, which empties the tank and ends the loop.
            int n = Math.min(Math.min(RATE, be.tank), BatteryItem.MAX_CHARGE - c);
            // The charge is bucketed into quarter steps 0..4, so a client update is sent only when
            // a step changes or the battery fills, not on every tick.
            int before = c * 4 / BatteryItem.MAX_CHARGE;
            BatteryItem.setCharge(b, c + n);
            be.tank -= n;
            mask |= 1 << i;
            if ((c + n) * 4 / BatteryItem.MAX_CHARGE != before || c + n >= BatteryItem.MAX_CHARGE) visualChange = true;
        }
        if (mask != 0) {
            // Marks the entity for saving only; it sends no packet.
            be.setChanged();
            // Plays the sound at most once every 60 ticks of charging.
            if (--be.soundCooldown <= 0) {
                be.soundCooldown = 60;
                level.playSound(null, pos, ModRegistry.SND_CHARGE.get(), SoundSource.BLOCKS, 0.5f, 1f);
            }
        }
        // chargingMask is only stored here, so isCharging and the saved tag show the bays charged
        // on the last tick.
        if (visualChange || mask != be.chargingMask) {
            be.chargingMask = mask;
            level.sendBlockUpdated(pos, state, state, 3);
        }
        // keep the LIT blockstate in sync
        boolean lit = mask != 0;
        // The block is rewritten only when LIT has to change, which avoids a block update on every
        // tick.
        if (state.getValue(ChargingStationBlock.LIT) != lit) {
            level.setBlock(pos, state.setValue(ChargingStationBlock.LIT, lit), 3);
        }
    }

    /** Transfers up to 3000 energy from the tank into the given battery. */
    public boolean feedAndroid(ItemStack battery) {
        int need = BatteryItem.MAX_CHARGE - BatteryItem.getCharge(battery);
        // Refuses unless the battery lacks at least 3000, so a feed never moves a tiny amount.
        if (need < 3000) return false;
        // Tries one crystal when the tank is short. refuel adds it only if the whole crystal fits.
        if (tank < 3000) refuel();
        if (tank <= 0) return false;
        // With need ≥ 3000 this moves min(tank, 3000). Example: tank 1200 and no crystal gives
        // 1200.
        int n = Math.min(Math.min(tank, 3000), need);
        tank -= n;
        BatteryItem.setCharge(battery, BatteryItem.getCharge(battery) + n);
        // Marks for saving only; unlike inventory edits it sends no block update.
        setChanged();
        if (level != null) level.playSound(null, worldPosition, ModRegistry.SND_CHARGE.get(),
                SoundSource.BLOCKS, 0.8f, 1.2f);
        return true;
    }

    /**
     * On the client this reads the mask from the last update tag.
     */
    public boolean isCharging(int slot) { return (chargingMask & (1 << slot)) != 0; }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.saveAdditional(tag, reg);
        ContainerHelper.saveAllItems(tag, inventory.getItems(), reg);
        tag.putInt("Tank", tank);
        tag.putInt("Charging", chargingMask);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.loadAdditional(tag, reg);
        // Every slot is cleared first because loadAllItems writes only the slots listed in the
        // tag, so a slot saved as empty would otherwise keep its old stack.
        inventory.getItems().replaceAll(s -> ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, inventory.getItems(), reg);
        // A missing key reads as 0.
        tank = tag.getInt("Tank");
        chargingMask = tag.getInt("Charging");
    }

    /**
     * Reuses saveAdditional, so each block update and each chunk load gives clients the full
     * inventory, the tank and the mask. getUpdatePacket wraps this tag.
     */
    @Override public CompoundTag getUpdateTag(HolderLookup.Provider reg) {
        CompoundTag tag = new CompoundTag(); saveAdditional(tag, reg); return tag;
    }
    @Override public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override public Component getDisplayName() {
        return Component.translatable("container.createandroids.charging_station");
    }
    @Override public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        // The menu gets the live inventory and data, so it reads the station directly.
        return new ChargingStationMenu(id, inv, inventory, data, worldPosition);
    }
}
