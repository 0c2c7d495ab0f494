// Stand-in for NeoForge's InvWrapper.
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

    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack there = inv.getItem(slot), rest = stack.copy();
        int room = Math.min(stack.getMaxStackSize(), getSlotLimit(slot)) - there.getCount();
        if (stack.isEmpty() || room <= 0 || !there.isEmpty() && !ItemStack.isSameItemSameComponents(stack, there) || !inv.canPlaceItem(slot, stack)) return stack;
        ItemStack moved = rest.split(room);
        moved.grow(there.getCount());
        // No setChanged after inserting, unlike NeoForge's wrapper.
        if (!simulate) inv.setItem(slot, moved);
        return rest;
    }
    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
        int n = Math.min(inv.getItem(slot).getCount(), amount);
        if (simulate) return inv.getItem(slot).copyWithCount(n);
        ItemStack out = inv.removeItem(slot, n);
        inv.setChanged();
        return out;
    }
}
