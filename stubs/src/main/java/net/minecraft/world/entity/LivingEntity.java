// Stand-in for Minecraft's LivingEntity: health, attributes, hurt and death.
package net.minecraft.world.entity;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.HitResult;

public abstract class LivingEntity extends Entity {
	private final Map<Attribute, Double> attributes;
	private float health, lastHurt;
	public float yBodyRot, yHeadRot, attackAnim;
	public int deathTime, swingTime;
	public boolean swinging;
	private LivingEntity lastHurtByMob, lastHurtMob;
	private int lastHurtByMobTimestamp, lastHurtMobTimestamp;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
		if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
		attributes = supplier.createValues();
		health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() { return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR); }
	@Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	public double getAttributeValue(Holder<Attribute> attribute) {
		if (!attributes.containsKey(attribute.value())) throw new IllegalArgumentException("Can't find attribute");
		return attribute.value().sanitizeValue(attributes.get(attribute.value()));
	}

	public float getHealth() { return health; }
	public void setHealth(float value) { health = Math.max(0, Math.min(value, getMaxHealth())); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public void heal(float amount) { if (health > 0) setHealth(health + amount); }
	public boolean isDeadOrDying() { return health <= 0; }
	@Override public boolean isAlive() { return !isRemoved() && health > 0; }
	public boolean isFallFlying() { return false; }
	public float getYHeadRot() { return yHeadRot; }
	public void setYHeadRot(float rot) { yHeadRot = rot; }
	public void setYBodyRot(float rot) { yBodyRot = rot; }

	@Override public void tick() {
		super.tick();
		if (!level().isClientSide && !isDeadOrDying()) serverAiStep();
		if (swinging && ++swingTime >= 6) swinging = false;
		if (!swinging) swingTime = 0;
		attackAnim = swingTime / 6F;
	}
	@Override public void baseTick() {
		super.baseTick();
		if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) setLastHurtByMob(null);
		if (isDeadOrDying() && ++deathTime >= 20 && !level().isClientSide) remove(RemovalReason.KILLED);
	}
	protected void serverAiStep() {}
	public void swing(InteractionHand hand) { swinging = true; swingTime = -1; }

	@Override public boolean hurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
		boolean fresh = invulnerableTime <= 10;
		if (!fresh && amount <= lastHurt) return false;
		actuallyHurt(source, fresh ? amount : amount - lastHurt);
		lastHurt = amount;
		if (fresh) invulnerableTime = 20;
		if (source.getEntity() instanceof LivingEntity attacker) setLastHurtByMob(attacker);
		if (isDeadOrDying()) { makeSound(getDeathSound()); die(source); }
		else if (fresh) makeSound(getHurtSound(source));
		return true;
	}
	protected void actuallyHurt(DamageSource source, float amount) {
		float armor = (float) getAttributeValue(Attributes.ARMOR);
		if (!isInvulnerableTo(source)) setHealth(health - amount * (1 - Math.max(armor * 0.2F, Math.min(armor - amount / 2, 20)) / 25));
	}
	public void die(DamageSource source) {
		if (source.getEntity() instanceof LivingEntity killer) killer.setLastHurtMob(this);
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

	public boolean canAttack(LivingEntity target) { return target.canBeSeenByAnyone(); }
	public boolean canBeSeenByAnyone() { return !isSpectator() && isAlive(); }
	public boolean hasLineOfSight(Entity e) {
		return e.level() == level() && level().clip(new ClipContext(getEyePosition(), e.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
	}
	@Override public void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", health); }
	@Override public void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health")) setHealth(tag.getFloat("Health")); }
}
