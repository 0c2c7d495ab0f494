// Stand-in for Minecraft's AbstractContainerMenu: slots, clicks, client sync.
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
    private final List<ContainerData> data = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private int stateId;
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.canInteractWithBlock(pos, 4.0), true);
    }
    public MenuType<?> getType() { return menuType; }
    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }
    protected void addDataSlots(ContainerData d) { data.add(d); }
    public Slot getSlot(int index) { return slots.get(index); }
    public ItemStack getCarried() { return carried; }
    public int incrementStateId() { return stateId = stateId + 1 & 32767; }
    /**
     * Does nothing here; in Minecraft this records the stack the client is known to hold, so later
     * change checks compare against it.
     */
    public void setRemoteSlot(int slot, ItemStack stack) {}
    public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); this.stateId = stateId; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public void slotsChanged(Container container) { broadcastChanges(); }
    public boolean canTakeItemForPickAll(ItemStack carried, Slot slot) { return true; }

    public void broadcastChanges() {
        // Copies all slots, the carried stack and the data values straight into the menu that
        // standin.Client gives for this id; Minecraft sends packets only for what changed.
        AbstractContainerMenu client = standin.Client.menu(containerId);
        if (client == this || client == null) return;
        for (int i = 0; i < slots.size() && i < client.slots.size(); i++) client.setItem(i, stateId, slots.get(i).getItem().copy());
        client.carried = carried.copy();
        for (int d = 0; d < data.size() && d < client.data.size(); d++)
            for (int i = 0; i < data.get(d).getCount(); i++) client.data.get(d).set(i, data.get(d).get(i));
    }

    public void clicked(int slotId, int button, ClickType type, Player player) {
        // Negative ids, including a click outside the window, do nothing here; Minecraft drops the
        // carried stack on an outside click and also handles swap, clone, throw and drag clicks.
        if (slotId < 0 || button > 1) return;
        Slot slot = slots.get(slotId);
        boolean primary = button == 0;
        ItemStack held = carried, inSlot = slot.getItem();
        if (type == ClickType.QUICK_MOVE) {
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
            return;
        }
        if (type == ClickType.PICKUP_ALL && !held.isEmpty() && (inSlot.isEmpty() || !slot.mayPickup(player)))
            for (Slot s : slots)
                if (ItemStack.isSameItemSameComponents(s.getItem(), held) && canTakeItemForPickAll(held, s))
                    s.tryRemove(s.getItem().getCount(), held.getMaxStackSize() - held.getCount(), player).ifPresent(t -> held.grow(t.getCount()));
        if (type != ClickType.PICKUP) return;
        if (inSlot.isEmpty()) {
            if (!held.isEmpty()) carried = slot.safeInsert(held, primary ? held.getCount() : 1);
        } else if (!slot.mayPickup(player)) {
        } else if (held.isEmpty()) {
            slot.tryRemove(primary ? inSlot.getCount() : (inSlot.getCount() + 1) / 2, Integer.MAX_VALUE, player).ifPresent(t -> { carried = t; slot.onTake(player, t); });
        } else if (slot.mayPlace(held)) {
            if (ItemStack.isSameItemSameComponents(inSlot, held)) carried = slot.safeInsert(held, primary ? held.getCount() : 1);
            else if (held.getCount() <= slot.getMaxStackSize(held)) { carried = inSlot; slot.setByPlayer(held); }
        } else if (ItemStack.isSameItemSameComponents(inSlot, held)) {
            slot.tryRemove(inSlot.getCount(), held.getMaxStackSize() - held.getCount(), player).ifPresent(t -> { held.grow(t.getCount()); slot.onTake(player, t); });
        }
        slot.setChanged();
    }

    public void removed(Player player) {
        if (player instanceof ServerPlayer) player.getInventory().placeItemBackInInventory(carried);
        carried = ItemStack.EMPTY;
    }
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(i));
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int k = start; k < end && stack.isStackable() && !stack.isEmpty(); k++) {
            Slot slot = slots.get(reverse ? end - 1 - k + start : k);
            ItemStack there = slot.getItem();
            int n = Math.min(stack.getCount(), slot.getMaxStackSize(there) - there.getCount());
            if (there.isEmpty() || !ItemStack.isSameItemSameComponents(stack, there) || n <= 0) continue;
            stack.shrink(n);
            there.grow(n);
            slot.setChanged();
            moved = true;
        }
        for (int k = start; k < end && !stack.isEmpty(); k++) {
            Slot slot = slots.get(reverse ? end - 1 - k + start : k);
            if (!slot.getItem().isEmpty() || !slot.mayPlace(stack)) continue;
            slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
            slot.setChanged();
            return true;
        }
        return moved;
    }
}
