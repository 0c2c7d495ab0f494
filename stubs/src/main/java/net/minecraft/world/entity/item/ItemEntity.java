// Stand-in for Minecraft's ItemEntity: an item on the ground.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int pickupDelay;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); setPos(x, y, z); item = stack; }

	public ItemStack getItem() { return item; }
	public void setItem(ItemStack stack) { item = stack; }
	public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
	public void setDefaultPickUpDelay() { pickupDelay = 10; }
	public boolean hasPickUpDelay() { return pickupDelay > 0; }
	/**
	 * Items never age, merge or despawn here; Minecraft removes them after 6000 ticks.
	 */
	@Override public void tick() {
		super.tick();
		if (pickupDelay > 0) pickupDelay--;
		if (!level().isClientSide) fall();
		if (item.isEmpty()) discard();
	}
}
