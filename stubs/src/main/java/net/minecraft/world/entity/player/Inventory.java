// Stand-in for Minecraft's Inventory: a player's slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY), armor = NonNullList.withSize(4, ItemStack.EMPTY), offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	public int selected;
	public final Player player;

	public Inventory(Player player) { this.player = player; }

	public ItemStack getSelected() { return items.get(selected); }
	public boolean add(ItemStack stack) {
		int before = stack.getCount();
		for (ItemStack s : items) merge(s, stack);
		for (int i = 0; i < 36 && !stack.isEmpty(); i++) if (items.get(i).isEmpty()) items.set(i, stack.split(getMaxStackSize(stack)));
		if (player.getAbilities().instabuild) stack.setCount(0);
		return stack.getCount() < before;
	}
	private void merge(ItemStack into, ItemStack stack) {
		if (stack.isEmpty() || into.isEmpty() || !ItemStack.isSameItemSameComponents(into, stack)) return;
		int n = Math.max(0, Math.min(stack.getCount(), getMaxStackSize(into) - into.getCount()));
		into.grow(n);
		stack.shrink(n);
	}
	public void placeItemBackInInventory(ItemStack stack) { add(stack); player.drop(stack.split(stack.getCount()), false); }

	private NonNullList<ItemStack> list(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
	private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }
	@Override public int getContainerSize() { return 41; }
	@Override public boolean isEmpty() { for (int i = 0; i < 41; i++) if (!getItem(i).isEmpty()) return false; return true; }
	@Override public ItemStack getItem(int slot) { return list(slot).get(index(slot)); }
	@Override public ItemStack removeItem(int slot, int amount) { return amount <= 0 ? ItemStack.EMPTY : getItem(slot).split(amount); }
	@Override public ItemStack removeItemNoUpdate(int slot) { return list(slot).set(index(slot), ItemStack.EMPTY); }
	@Override public void setItem(int slot, ItemStack stack) { list(slot).set(index(slot), stack); }
	@Override public void setChanged() {}
	@Override public boolean stillValid(Player player) { return player == this.player && player.isAlive(); }
	@Override public void clearContent() { for (int i = 0; i < 41; i++) setItem(i, ItemStack.EMPTY); }
}
