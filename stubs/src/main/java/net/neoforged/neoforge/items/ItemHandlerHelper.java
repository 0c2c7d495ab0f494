// Stand-in for NeoForge's ItemHandlerHelper.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack insertItemStacked(IItemHandler inv, ItemStack stack, boolean simulate) {
        if (inv == null || stack.isEmpty()) return stack;
        // Non-stackable items try only empty slots here; NeoForge offers them to every slot.
        for (int pass = stack.isStackable() ? 0 : 1; pass < 2; pass++)
            for (int i = 0; i < inv.getSlots() && !stack.isEmpty(); i++) {
                ItemStack there = inv.getStackInSlot(i);
                if (pass == 0 ? ItemStack.isSameItemSameComponents(there, stack) : there.isEmpty()) stack = inv.insertItem(i, stack, simulate);
            }
        return stack;
    }
}
