// Stand-in for Minecraft's AbstractContainerMenu: slots, clicks with the carried stack, and syncing to the client copy.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private final List<ContainerData> data = new ArrayList<>();
    private final List<Integer> dataIndex = new ArrayList<>(), remoteData = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY, remoteCarried = ItemStack.EMPTY;
    private int stateId;
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.canInteractWithBlock(pos, 4.0), true);
    }
    public MenuType<?> getType() { return Objects.requireNonNull(menuType, "Unable to construct this menu by type"); }
    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        remoteSlots.add(ItemStack.EMPTY);
        return slot;
    }
    protected void addDataSlots(ContainerData d) {
        for (int i = 0; i < d.getCount(); i++) { data.add(d); dataIndex.add(i); remoteData.add(0); }
    }
    public Slot getSlot(int index) { return slots.get(index); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    public int incrementStateId() { return stateId = stateId + 1 & 32767; }
    public void setRemoteSlot(int slot, ItemStack stack) { remoteSlots.set(slot, stack.copy()); }
    public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); this.stateId = stateId; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public void slotsChanged(Container container) { broadcastChanges(); }
    public boolean canTakeItemForPickAll(ItemStack carried, Slot slot) { return true; }

    /** Copies changed slots, data and the carried stack to the client player's open menu with this id. */
    public void broadcastChanges() {
        AbstractContainerMenu client = standin.Client.menu(containerId);
        if (client == this) return;
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (ItemStack.matches(remoteSlots.get(i), now)) continue;
            remoteSlots.set(i, now.copy());
            if (client != null && i < client.slots.size()) client.setItem(i, stateId, now.copy());
        }
        if (!ItemStack.matches(remoteCarried, carried) && client != null) client.setCarried(carried.copy());
        remoteCarried = carried.copy();
        for (int i = 0; i < data.size(); i++) {
            int v = data.get(i).get(dataIndex.get(i));
            if (remoteData.set(i, v) != v && client != null && i < client.data.size()) client.data.get(i).set(client.dataIndex.get(i), v);
        }
    }

    /** PICKUP (left: all, right: half or one), QUICK_MOVE, PICKUP_ALL and dropping outside (slot -999), as the host does. */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        boolean primary = button == 0;
        ItemStack held = carried;
        if (type == ClickType.PICKUP_ALL && slotId >= 0) {
            Slot clicked = slots.get(slotId);
            if (held.isEmpty() || clicked.hasItem() && clicked.mayPickup(player)) return;
            for (int pass = 0; pass < 2; pass++)
                for (int k = primary ? 0 : slots.size() - 1; k >= 0 && k < slots.size() && held.getCount() < held.getMaxStackSize(); k += primary ? 1 : -1) {
                    Slot s = slots.get(k);
                    ItemStack found = s.getItem();
                    if (s.hasItem() && ItemStack.isSameItemSameComponents(held, found) && s.mayPickup(player) && canTakeItemForPickAll(held, s)
                        && (pass != 0 || found.getCount() != found.getMaxStackSize()))
                        held.grow(s.safeTake(found.getCount(), held.getMaxStackSize() - held.getCount(), player).getCount());
                }
        } else if (type != ClickType.PICKUP && type != ClickType.QUICK_MOVE || button > 1) {
        } else if (slotId == -999) {
            if (!held.isEmpty()) player.drop(primary ? held : held.split(1), true);
            if (primary) setCarried(ItemStack.EMPTY);
        } else if (slotId >= 0 && type == ClickType.QUICK_MOVE) {
            Slot slot = slots.get(slotId);
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
        } else if (slotId >= 0) {
            Slot slot = slots.get(slotId);
            ItemStack inSlot = slot.getItem();
            if (inSlot.isEmpty()) {
                if (!held.isEmpty()) setCarried(slot.safeInsert(held, primary ? held.getCount() : 1));
            } else if (!slot.mayPickup(player)) {
            } else if (held.isEmpty()) {
                slot.tryRemove(primary ? inSlot.getCount() : (inSlot.getCount() + 1) / 2, Integer.MAX_VALUE, player).ifPresent(t -> { setCarried(t); slot.onTake(player, t); });
            } else if (slot.mayPlace(held)) {
                if (ItemStack.isSameItemSameComponents(inSlot, held)) setCarried(slot.safeInsert(held, primary ? held.getCount() : 1));
                else if (held.getCount() <= slot.getMaxStackSize(held)) { setCarried(inSlot); slot.setByPlayer(held); }
            } else if (ItemStack.isSameItemSameComponents(inSlot, held)) {
                slot.tryRemove(inSlot.getCount(), held.getMaxStackSize() - held.getCount(), player).ifPresent(t -> { held.grow(t.getCount()); slot.onTake(player, t); });
            }
            slot.setChanged();
        }
    }

    /** The carried stack goes back to the player's inventory when the menu closes. */
    public void removed(Player player) {
        if (player instanceof ServerPlayer) giveBack(player, carried);
        if (player instanceof ServerPlayer) setCarried(ItemStack.EMPTY);
    }
    private static void giveBack(Player player, ItemStack stack) {
        if (stack.isEmpty()) return;
        if (player.isRemoved()) player.drop(stack, false);
        else if (player instanceof ServerPlayer) player.getInventory().placeItemBackInInventory(stack);
    }
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) giveBack(player, container.removeItemNoUpdate(i));
    }

    /** The host's algorithm: top up equal stacks in order, then put the rest into the first empty slot that takes it. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int step = reverse ? -1 : 1;
        for (int i = reverse ? end - 1 : start; stack.isStackable() && !stack.isEmpty() && i >= start && i < end; i += step) {
            Slot slot = slots.get(i);
            ItemStack there = slot.getItem();
            int n = Math.min(stack.getCount(), slot.getMaxStackSize(there) - there.getCount());
            if (there.isEmpty() || !ItemStack.isSameItemSameComponents(stack, there) || n <= 0) continue;
            stack.shrink(n);
            there.grow(n);
            slot.setChanged();
            moved = true;
        }
        for (int i = reverse ? end - 1 : start; !stack.isEmpty() && i >= start && i < end; i += step) {
            Slot slot = slots.get(i);
            if (!slot.getItem().isEmpty() || !slot.mayPlace(stack)) continue;
            slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
            slot.setChanged();
            return true;
        }
        return moved;
    }
}
