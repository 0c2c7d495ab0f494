// Stand-in for Minecraft's Mob: AI, equipment, pick-up.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
	public final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
	protected LookControl lookControl = new LookControl(this);
	protected MoveControl moveControl = new MoveControl(this);
	protected JumpControl jumpControl = new JumpControl();
	protected PathNavigation navigation = new PathNavigation(this);
	private LivingEntity target;
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private boolean canPickUpLoot;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (!level.isClientSide) registerGoals();
	}

	public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16); }
	protected void registerGoals() {}
	public PathNavigation getNavigation() { return navigation; }
	public MoveControl getMoveControl() { return moveControl; }
	public LookControl getLookControl() { return lookControl; }
	public JumpControl getJumpControl() { return jumpControl; }
	public LivingEntity getTarget() { return target; }
	public void setTarget(LivingEntity target) { this.target = target; }
	public int getMaxHeadXRot() { return 40; }
	public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }
	public void setCanPickUpLoot(boolean can) { canPickUpLoot = can; }
	public boolean wantsToPickUp(ItemStack stack) { return false; }
	protected void pickUpItem(ItemEntity item) {}
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type, SpawnGroupData data) { return data; }

	@Override public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	@Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

	public final InteractionResult interact(Player player, InteractionHand hand) { return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS; }
	protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

	protected SoundEvent getAmbientSound() { return null; }

	@Override protected void serverAiStep() {
		if ((tickCount + getId()) % 2 == 0 || tickCount <= 1) { targetSelector.tick(); goalSelector.tick(); }
		else { targetSelector.tickRunningGoals(false); goalSelector.tickRunningGoals(false); }
		navigation.tick();
		moveControl.tick();
		lookControl.tick();
		// No mob-griefing game rule check here; Minecraft skips loot pickup when that rule is off.
		if (canPickUpLoot) for (ItemEntity item : level().getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(1, 0, 1), e -> !e.hasPickUpDelay()))
			if (!item.getItem().isEmpty() && wantsToPickUp(item.getItem())) pickUpItem(item);
		fall();
	}

	public boolean doHurtTarget(Entity target) {
		// Only base attack damage is dealt; Minecraft's version also applies knockback and weapon
		// enchantment effects.
		boolean hurt = target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
		if (hurt) setLastHurtMob(target);
		return hurt;
	}
	public boolean isWithinMeleeAttackRange(LivingEntity target) { return getBoundingBox().inflate(0.828, 0, 0.828).intersects(target.getBoundingBox()); }
}
