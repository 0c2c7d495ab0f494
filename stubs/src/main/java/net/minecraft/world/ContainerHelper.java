// Stand-in for Minecraft's ContainerHelper.
package net.minecraft.world;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider reg) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            CompoundTag c = new CompoundTag();
            c.putByte("Slot", (byte) i);
            if (!items.get(i).isEmpty()) list.add(items.get(i).save(reg, c));
        }
        // Leaves out an empty list; Minecraft's three-argument form always writes Items.
        if (!list.isEmpty()) tag.put("Items", list);
        return tag;
    }
    public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider reg) {
        for (Tag t : tag.getList("Items", 10)) {
            int slot = ((CompoundTag) t).getByte("Slot") & 255;
            if (slot < items.size()) items.set(slot, ItemStack.parse(reg, t).orElse(ItemStack.EMPTY));
        }
    }
}
