/*
 * Lays out an android's seven equipment slots, a 4x9 storage grid and the player's inventory in
 * one container menu. On the server it edits the live entity's equipment and storage containers
 * directly. On the client it is built from an AndroidView read from the open buffer, over fresh
 * containers of the same sizes. When remote is set, slot rules, clicks and shift-clicks refuse to
 * move items in or out of the android. On the server, broadcastChanges rebuilds the view every
 * five calls and sends it to the owning player only when it differs.
 */
package com.velsavan.createandroids.menu;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.item.BatteryItem;
import com.velsavan.createandroids.item.ControlTabletItem;
import com.velsavan.createandroids.item.ExpansionBoardItem;
import com.velsavan.createandroids.item.InventoryChipItem;
import com.velsavan.createandroids.item.PersonalityChipItem;
import com.velsavan.createandroids.item.ResistanceChipItem;
import com.velsavan.createandroids.network.ModNetwork;

import java.util.function.Predicate;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The android's equipment and storage menu. Two constructors share one body:
 * the client constructor receives only an {@link AndroidView} from the open
 * payload and works on plain filler containers. A remote session is read-only;
 * mutations are rejected both client- and server-side. Works with
 * {@link AndroidEntity#equipment}/{@link AndroidEntity#storage} when the
 * entity is local.
 */
public class AndroidMenu extends AbstractContainerMenu {
    /**
     * X positions indexed by equipment slot 0 to 6, in the same order as the addEq calls; index 6,
     * the resistance chip, sits at 86, between the inventory chip at 66 and the battery at 108.
     */
    public static final int[] EQ_X = {8, 28, 46, 66, 108, 152, 86};
    public static final int EQ_Y = 24;
    /**
     * Storage slot at row r, column c sits at (8 + 18c, 62 + 18r); index 10 is r = 1, c = 1,
     * giving (26, 80).
     */
    public static final int STORAGE_X = 8, STORAGE_Y = 62; // 4x9 = 36 slots, capacity-gated
    public static final int PLAYER_Y = 148;

    /**
     * Null whenever the menu was built from a buffer; every entity access in this class checks it
     * first.
     */
    public final AndroidEntity android; // null on client
    public final boolean remote;
    /**
     * Replaced by broadcastChanges, and the slot lambdas read this.view at call time, so they
     * always test the newest snapshot.
     */
    public AndroidView view;
    private final Container equipment, storage;
    /**
     * Counts broadcastChanges calls since the last view comparison.
     */
    private int syncTimer;
    private final Player owner;

    public AndroidMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, null, AndroidView.read(buf));
    }

    /** {@code remote} = true for a read-only session. */
    public AndroidMenu(int id, Inventory inv, AndroidEntity android, boolean remote) {
        this(id, inv, android, AndroidView.of(android, remote));
    }

    private AndroidMenu(int id, Inventory inv, AndroidEntity android, AndroidView view) {
        super(ModRegistry.ANDROID_MENU.get(), id);
        this.android = android;
        this.owner = inv.player;
        this.view = view;
        this.remote = view.remote();
        // Without an entity, containers of the same sizes keep the slot layout and indices
        // identical to the server's menu.
        this.equipment = android != null ? android.equipment : new SimpleContainer(7);
        this.storage = android != null ? android.storage : new SimpleContainer(36);

        // equipment slots
        addEq(0, s -> s.getItem() instanceof PersonalityChipItem c
                && c.personality.craftable() && this.view.variant().lockedChip() == null);
        addEq(1, s -> s.getItem() instanceof ExpansionBoardItem);
        addEq(2, s -> s.getItem() instanceof ExpansionBoardItem);
        addEq(3, s -> s.getItem() instanceof InventoryChipItem);
        addEq(4, s -> s.getItem() instanceof BatteryItem);
        // Any block item fits here.
        addEq(5, s -> s.getItem() instanceof BlockItem);
        addEq(6, s -> s.getItem() instanceof ResistanceChipItem);

        // storage grid — gated to current capacity
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 9; c++) {
                // Row-major index from 0 to 35.
                int idx = c + r * 9;
                addSlot(new Slot(storage, idx, STORAGE_X + c * 18, STORAGE_Y + r * 18) {
                    // Slots at or beyond capacity are inactive and refuse placement; with capacity
                    // 18, only the first two rows are usable.
                    @Override public boolean isActive() { return idx < capacity(); }
                    @Override public boolean mayPlace(ItemStack s) { return !remote && this.isActive(); }
                    @Override public boolean mayPickup(Player p) { return !remote; }
                });
            }
        }
        // Added after the 43 android slots, so the player's slots start at PLAYER_START.
        MenuUtil.addPlayerInventory(this::addSlot, inv, 8, PLAYER_Y);
    }

    /** Adds a single-item equipment slot that accepts what {@code filter} allows. */
    private void addEq(int index, Predicate<ItemStack> filter) {
        addSlot(new Slot(equipment, index, EQ_X[index], EQ_Y) {
            @Override public boolean mayPlace(ItemStack s) { return !remote && filter.test(s); }
            /** The personality chip stays in while the variant has a locked chip. */
            @Override public boolean mayPickup(Player p) {
                // A remote session can never take anything out of these slots.
                return !remote && !(index == 0 && view.variant().lockedChip() != null);
            }
            // Each equipment slot holds one item.
            @Override public int getMaxStackSize() { return 1; }
        });
    }

    public int capacity() {
        // The client has no entity, so it uses the synced storage value from the snapshot.
        return android != null ? android.storageCapacity() : view.storage();
    }

    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        // every 5 ticks, resend the view to the player when it changed
        if (android != null && ++syncTimer >= 5) {
            syncTimer = 0;
            AndroidView newView = AndroidView.of(android, remote);
            // Record equality compares every component, so any change, including the android's
            // block position, triggers a resend.
            if (!newView.equals(view)) {
                view = newView;
                if (owner instanceof ServerPlayer sp) {
                    PacketDistributor.sendToPlayer(sp,
                            new ModNetwork.AndroidStatus(containerId, newView));
                }
            }
        }
    }

    /** A remote session can't move anything into or out of the android's slots. */
    @Override
    public void clicked(int slotId, int button, ClickType type,
                        Player player) {
        // In remote mode, quick-move and pick-up-all are dropped wherever they occur, as is any
        // click on an android slot (index below 43); clicks on the player's own slots and negative
        // ids still pass through.
        if (remote && (type == ClickType.QUICK_MOVE
                || type == ClickType.PICKUP_ALL
                || (slotId >= 0 && slotId < PLAYER_START))) return;
        super.clicked(slotId, button, type, player);
    }

    @Override
    public boolean stillValid(Player player) {
        // A client menu has no entity, so it always stays valid.
        if (android == null) return true;
        if (!android.isAlive() || !android.isOwnedBy(player)) return false;
        // A remote session stays open, at any distance, only while the player holds a tablet
        // linked to this android.
        if (remote) return ControlTabletItem.holdsLinked(player, android.getUUID());
        // A local session needs the same level and a squared distance below 64, that is, within 8
        // blocks.
        return android.level() == player.level() && android.distanceToSqr(player) < 64;
    }

    /**
     * Equipment is 0 to 6, storage 7 to 42, player 43 to 78; each end bound is exclusive, as
     * moveItemStackTo expects.
     */
    public static final int EQ_START = 0, STORAGE_START = 7, PLAYER_START = 43, PLAYER_END = 79;

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (remote) return ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack ret = stack.copy();
        int cap = capacity();
        if (index < PLAYER_START) {
            // Items from the android go to the player's inventory, filling from the end.
            if (!moveItemStackTo(stack, PLAYER_START, PLAYER_END, true)) return ItemStack.EMPTY;
        } else {
            boolean moved = false;
            // Tries each empty equipment slot whose filter accepts the stack, stopping at the
            // first success.
            for (int i = EQ_START; i < STORAGE_START && !moved; i++) {
                Slot s = slots.get(i);
                if (!s.hasItem() && s.mayPlace(stack) && i != 5) // the block slot is never filled by shift-click
                    moved = moveItemStackTo(stack, i, i + 1, false);
            }
            // Otherwise the stack goes into storage limited to the first cap slots; with cap 9
            // that is slots 7 to 15.
            if (!moved && !moveItemStackTo(stack, STORAGE_START, STORAGE_START + cap, false))
                return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        // Returning the pre-move copy signals that something moved; returning EMPTY tells the
        // caller to stop.
        return ret;
    }
}
