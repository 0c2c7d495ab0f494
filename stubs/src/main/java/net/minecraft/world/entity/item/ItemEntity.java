// Stand-in for Minecraft's ItemEntity: an item lying in the world, with a pick-up delay.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int pickupDelay;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); setPos(x, y, z); item = stack; }

	@Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	@Override protected void addAdditionalSaveData(CompoundTag tag) {}
	@Override protected void readAdditionalSaveData(CompoundTag tag) {}
	public ItemStack getItem() { return item; }
	public void setItem(ItemStack stack) { item = stack; }
	public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
	public void setDefaultPickUpDelay() { pickupDelay = 10; }
	public boolean hasPickUpDelay() { return pickupDelay > 0; }
	@Override public void tick() {
		super.tick();
		if (pickupDelay > 0) pickupDelay--;
		if (!level().isClientSide) fall();
		if (item.isEmpty()) discard();
	}
}
