// Stand-in for Minecraft's BaseContainerBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
	private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

	protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

	@Override public int getContainerSize() { return items.size(); }
	@Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
	@Override public ItemStack getItem(int slot) { return items.get(slot); }
	/**
	 * Out-of-range slots throw here; Minecraft's ContainerHelper returns an empty stack.
	 */
	@Override public ItemStack removeItem(int slot, int amount) { return items.get(slot).split(amount); }
	@Override public ItemStack removeItemNoUpdate(int slot) { return items.set(slot, ItemStack.EMPTY); }
	/**
	 * No stack-size clamp or setChanged here, unlike Minecraft.
	 */
	@Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
	@Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
	@Override public void clearContent() { items.replaceAll(s -> ItemStack.EMPTY); }
	@Override protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { ContainerHelper.saveAllItems(tag, items, registries); }
	@Override protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { clearContent(); ContainerHelper.loadAllItems(tag, items, registries); }
}
