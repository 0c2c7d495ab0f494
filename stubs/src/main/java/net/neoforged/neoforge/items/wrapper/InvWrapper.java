// Stand-in for NeoForge's InvWrapper: an item handler over a vanilla Container.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }
    @Override public int getSlots() { return inv.getContainerSize(); }
    @Override public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }
    @Override public int getSlotLimit(int slot) { return inv.getMaxStackSize(); }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return inv.canPlaceItem(slot, stack); }

    /** Merges into an equal stack or fills an empty slot up to the slot limit, if the container accepts the item. */
    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack there = inv.getItem(slot), rest = stack.copy();
        int room = Math.min(stack.getMaxStackSize(), getSlotLimit(slot)) - there.getCount();
        if (stack.isEmpty() || room <= 0 || !there.isEmpty() && !ItemStack.isSameItemSameComponents(stack, there) || !inv.canPlaceItem(slot, stack)) return stack;
        ItemStack moved = rest.split(room);
        moved.grow(there.getCount());
        if (!simulate) { inv.setItem(slot, moved); inv.setChanged(); }
        return rest;
    }
    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack there = inv.getItem(slot);
        if (simulate) return there.copyWithCount(Math.min(there.getCount(), amount));
        ItemStack out = inv.removeItem(slot, Math.min(there.getCount(), amount));
        inv.setChanged();
        return out;
    }
}
