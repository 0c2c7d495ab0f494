// Stand-in for Minecraft's Entity: position, names, synched data.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private static int counter;
	private final EntityType<?> type;
	private final Level level;
	private final int id = ++counter;
	protected UUID uuid = UUID.randomUUID();
	protected final RandomSource random = RandomSource.create();
	protected final SynchedEntityData entityData;
	private Vec3 position = Vec3.ZERO;
	private float yRot, xRot;
	public int tickCount, invulnerableTime;
	private boolean shiftKeyDown;
	private Component customName;
	private RemovalReason removalReason;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		// The entity defines no data of its own here; Minecraft first registers shared flags, air
		// supply, custom name and more, so here only keys defined by subclasses exist.
		var builder = new SynchedEntityData.Builder(this);
		defineSynchedData(builder);
		entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	protected void readAdditionalSaveData(CompoundTag tag) {}
	protected void addAdditionalSaveData(CompoundTag tag) {}
	public void onSyncedDataUpdated(EntityDataAccessor<?> key) {}

	public Level level() { return level; }
	public RegistryAccess registryAccess() { return level.registryAccess(); }
	public DamageSources damageSources() { return level.damageSources(); }
	public int getId() { return id; }
	public UUID getUUID() { return uuid; }
	public RandomSource getRandom() { return random; }
	public void tick() { baseTick(); }
	/**
	 * Only counts ticks and invulnerability; Minecraft's also handles fire, fluids and portals.
	 */
	public void baseTick() { tickCount++; if (invulnerableTime > 0) invulnerableTime--; }

	public Vec3 position() { return position; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
	public ChunkPos chunkPosition() { return new ChunkPos(blockPosition()); }
	public double getEyeY() { return getY() + type.getEyeHeight(); }
	public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
	public AABB getBoundingBox() { return type.getSpawnAABB(getX(), getY(), getZ()); }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
	protected void fall() {
		if (getY() > level.getMinBuildHeight() && PathNavigation.open(level, BlockPos.containing(getX(), getY() - 1.0E-3, getZ()))) setPos(getX(), Math.ceil(getY()) - 1, getZ());
	}
	public double distanceToSqr(Entity e) { return position.distanceToSqr(e.position); }
	public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }

	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public Direction getDirection() { return Direction.fromYRot(yRot); }

	public boolean isRemoved() { return removalReason != null; }
	public void remove(RemovalReason reason) { removalReason = reason; }
	public void discard() { remove(RemovalReason.DISCARDED); }
	public boolean isAlive() { return !isRemoved(); }
	public boolean isSpectator() { return false; }
	public boolean hasCustomName() { return customName != null; }
	public Component getCustomName() { return customName; }
	public void setCustomName(Component name) { customName = name; }
	/**
	 * Ignored here; Minecraft stores the flag in synched data.
	 */
	public void setCustomNameVisible(boolean visible) {}
	public Component getName() { return customName != null ? customName : type.getDescription(); }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
	public boolean hurt(DamageSource source, float amount) { return false; }
	public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, getX(), getY(), getZ(), sound, SoundSource.NEUTRAL, volume, pitch); }

	public ItemEntity spawnAtLocation(ItemStack stack) {
		if (stack.isEmpty() || level.isClientSide) return null;
		var item = new ItemEntity(level, getX(), getY(), getZ(), stack);
		item.setDefaultPickUpDelay();
		level.addFreshEntity(item);
		return item;
	}

	public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }
}
