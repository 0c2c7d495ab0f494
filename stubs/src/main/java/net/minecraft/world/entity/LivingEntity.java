// Stand-in for Minecraft's LivingEntity: health, attributes, hurt and death.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class LivingEntity extends Entity {
	private final AttributeSupplier attributes;
	private float health, lastHurt, damage;
	public float yBodyRot, yHeadRot, attackAnim;
	public int deathTime, swingTime;
	private LivingEntity lastHurtByMob, lastHurtMob;
	private int lastHurtByMobTimestamp, lastHurtMobTimestamp;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = DefaultAttributes.getSupplier(type);
		health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() { return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR); }
	public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }

	public float getHealth() { return health; }
	public void setHealth(float value) { health = Math.max(0, Math.min(value, getMaxHealth())); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public void heal(float amount) { if (health > 0) setHealth(health + amount); }
	public boolean isDeadOrDying() { return health <= 0; }
	@Override public boolean isAlive() { return super.isAlive() && health > 0; }
	/**
	 * Always false here; Minecraft reads the entity's elytra-flight flag.
	 */
	public boolean isFallFlying() { return false; }
	public float getYHeadRot() { return yHeadRot; }
	public void setYHeadRot(float rot) { yHeadRot = rot; }
	public void setYBodyRot(float rot) { yBodyRot = rot; }

	@Override public void tick() {
		super.tick();
		if (!level().isClientSide && !isDeadOrDying()) serverAiStep();
		attackAnim = swingTime > 0 ? (6 - swingTime--) / 6F : 0;
	}
	@Override public void baseTick() {
		super.baseTick();
		if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) setLastHurtByMob(null);
		if (isDeadOrDying() && ++deathTime >= 20 && !level().isClientSide) remove(RemovalReason.KILLED);
	}
	protected void serverAiStep() {}
	public void swing(InteractionHand hand) { swingTime = 6; }

	@Override public boolean hurt(DamageSource source, float amount) {
		if (isRemoved() || level().isClientSide || isDeadOrDying()) return false;
		boolean fresh = invulnerableTime <= 10;
		if (!fresh && amount <= lastHurt) return false;
		actuallyHurt(source, damage = fresh ? amount : amount - lastHurt);
		lastHurt = amount;
		if (fresh) invulnerableTime = 20;
		if (source.getEntity() instanceof LivingEntity attacker) setLastHurtByMob(attacker);
		if (isDeadOrDying()) { makeSound(getDeathSound()); die(source); }
		else if (fresh) makeSound(getHurtSound(source));
		return true;
	}
	// As in NeoForge, the damage applied is what hurt handed on, whatever the argument.
	protected void actuallyHurt(DamageSource source, float amount) {
		// Only armour counts here; toughness, enchantments, resistance and absorption, which
		// Minecraft also applies, are skipped.
		float armor = (float) getAttributeValue(Attributes.ARMOR);
		setHealth(health - damage * (1 - Math.max(armor * 0.2F, Math.min(armor - damage / 2, 20)) / 25));
	}
	/**
	 * Only the custom-drop hook runs, with recentlyHit taken from the killer's type; Minecraft
	 * also drops loot-table items and experience, and bases recentlyHit on a recent player hit.
	 */
	public void die(DamageSource source) {
		if (level() instanceof ServerLevel server) dropCustomDeathLoot(server, source, source.getEntity() instanceof Player);
	}
	protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
	protected SoundEvent getHurtSound(DamageSource source) { return null; }
	protected SoundEvent getDeathSound() { return null; }
	public void makeSound(SoundEvent sound) { if (sound != null) playSound(sound, 1, (random.nextFloat() - random.nextFloat()) * 0.2F + 1); }

	public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
	public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
	public void setLastHurtByMob(LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = tickCount; }
	public LivingEntity getLastHurtMob() { return lastHurtMob; }
	public int getLastHurtMobTimestamp() { return lastHurtMobTimestamp; }
	public void setLastHurtMob(Entity entity) { lastHurtMob = entity instanceof LivingEntity living ? living : null; lastHurtMobTimestamp = tickCount; }

	public abstract ItemStack getItemBySlot(EquipmentSlot slot);
	public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);
	private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
	public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slot(hand)); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }
	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
	public void take(Entity entity, int amount) {}

	/**
	 * Peaceful difficulty does not block attacks on players here, as it does in Minecraft.
	 */
	public boolean canAttack(LivingEntity target) { return target.canBeSeenByAnyone(); }
	public boolean canBeSeenByAnyone() { return !isSpectator() && isAlive(); }
	/**
	 * No 128-block distance cap on the sight check here, unlike Minecraft.
	 */
	public boolean hasLineOfSight(Entity e) {
		return e.level() == level() && level().clip(new ClipContext(getEyePosition(), e.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
	}
	@Override public void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", health); }
	@Override public void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health")) setHealth(tag.getFloat("Health")); }
}
