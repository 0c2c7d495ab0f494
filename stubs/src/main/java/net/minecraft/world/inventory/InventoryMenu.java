// Stand-in for Minecraft's InventoryMenu: 5..8 armour, 9..35 inventory, 36..44 hotbar, 45 offhand.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        for (int i = 0; i < 46; i++) addSlot(new Slot(i < 5 ? new SimpleContainer(1) : inventory, i < 5 ? 0 : i < 9 ? 44 - i : i < 36 ? i : i < 45 ? i - 36 : 40, 0, 0));
    }
    @Override public boolean stillValid(Player player) { return true; }
    /**
     * Moves nothing here; Minecraft shift-clicks stacks between inventory sections.
     */
    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
}
