// Stand-in for Minecraft's Player: inventory, menus, messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final String name;
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;
	public final List<Component> messages = new ArrayList<>(), actionBarMessages = new ArrayList<>();

	public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		name = gameProfile.name();
		uuid = gameProfile.id();
		moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0);
		containerMenu = inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
	}

	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }
	@Override public Component getName() { return Component.literal(name); }

	private int index(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.selected : 40; }
	@Override public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(index(slot)); }
	@Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(index(slot), stack); }

	/**
	 * No throw velocity is set and includeThrowerName is ignored; Minecraft's drop gives the item
	 * a throw motion.
	 */
	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		if (stack.isEmpty()) return null;
		var item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
		item.setPickUpDelay(40);
		if (!level().isClientSide) level().addFreshEntity(item);
		return item;
	}
	/**
	 * Messages are kept in lists here; Minecraft's base player does nothing with them.
	 */
	public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); if (actionBar) actionBarMessages.add(message); }

	public void closeContainer() {
		if (containerMenu != inventoryMenu) containerMenu.removed(this);
		containerMenu = inventoryMenu;
	}
	public boolean canInteractWithBlock(BlockPos pos, double buffer) { return getEyePosition().distanceTo(Vec3.atCenterOf(pos)) < 5.37 + buffer; }
}
