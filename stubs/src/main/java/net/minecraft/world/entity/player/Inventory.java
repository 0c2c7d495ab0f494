// Stand-in for Minecraft's Inventory: a player's slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
	private final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.EMPTY);
	public int selected;
	public final Player player;

	public Inventory(Player player) { this.player = player; }

	public boolean add(ItemStack stack) {
		int before = stack.getCount();
		// Stacks merge in slot order here; Minecraft tries the selected hotbar slot and then the
		// offhand first.
		for (ItemStack s : items.subList(0, 36)) if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack)) {
			int n = Math.max(0, Math.min(stack.getCount(), getMaxStackSize(s) - s.getCount()));
			s.grow(n);
			stack.shrink(n);
		}
		for (int i = 0; i < 36 && !stack.isEmpty(); i++) if (items.get(i).isEmpty()) items.set(i, stack.split(getMaxStackSize(stack)));
		if (player.getAbilities().instabuild) stack.setCount(0);
		return stack.getCount() < before;
	}
	public void placeItemBackInInventory(ItemStack stack) { add(stack); player.drop(stack.split(stack.getCount()), false); }

	@Override public int getContainerSize() { return 41; }
	@Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
	@Override public ItemStack getItem(int slot) { return items.get(slot); }
	@Override public ItemStack removeItem(int slot, int amount) { return getItem(slot).split(amount); }
	@Override public ItemStack removeItemNoUpdate(int slot) { return items.set(slot, ItemStack.EMPTY); }
	@Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
	/**
	 * Does nothing here; Minecraft bumps the inventory's change counter.
	 */
	@Override public void setChanged() {}
	@Override public boolean stillValid(Player player) { return player == this.player && player.isAlive(); }
	@Override public void clearContent() { items.clear(); }
}
