// Stand-in for Minecraft's Level: blocks, block entities and entities in maps.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.capabilities.*;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	public final List<SoundEvent> sounds = new ArrayList<>();
	public final Map<BlockPos, Integer> breakProgress = new HashMap<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final ResourceKey<Level> dimension;
	protected long gameTime;

	protected Level(boolean isClientSide, ResourceKey<Level> dimension) { this.isClientSide = isClientSide; this.dimension = dimension; }

	public ResourceKey<Level> dimension() { return dimension; }
	public long getGameTime() { return gameTime; }
	/**
	 * Fixed at -64 for every dimension, unlike Minecraft, which reads it from the dimension type.
	 */
	public int getMinBuildHeight() { return -64; }
	public RecipeManager getRecipeManager() { return standin.Host.recipes; }
	public RegistryAccess registryAccess() { return standin.Host.registryAccess(); }
	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }
	public DamageSources damageSources() { return new DamageSources(registryAccess()); }

	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	/**
	 * Ignores the flags and sends no neighbour updates, unlike Minecraft.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
		if (!isClientSide) old.onRemove(this, pos, state, false); else if (!old.is(state.getBlock())) removeBlockEntity(pos);
		BlockEntity be = getBlockEntity(pos);
		if (be != null) be.setBlockState(state);
		else if (state.getBlock() instanceof BaseEntityBlock b) {
			blockEntities.put(pos, be = b.newBlockEntity(pos, state));
			be.setLevel(this);
		}
		return true;
	}
	/**
	 * Fires no break level event, unlike Minecraft, which fires one before removing the block.
	 */
	public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
		BlockState state = getBlockState(pos);
		if (state.isAir()) return false;
		if (drop && this instanceof ServerLevel server) for (ItemStack s : Block.getDrops(state, server, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY)) {
			ItemEntity e = new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, s);
			e.setDefaultPickUpDelay();
			addFreshEntity(e);
		}
		return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
	/**
	 * Empty, so no block event reaches the block, unlike Minecraft's server, which passes it to
	 * the block's triggerEvent.
	 */
	public void blockEvent(BlockPos pos, Block block, int type, int data) {}
	/**
	 * Keyed by position, ignoring the breaker id that Minecraft tracks progress by.
	 */
	public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
		if (progress < 0 || progress > 9) breakProgress.remove(pos); else breakProgress.put(pos, progress);
	}
	public void removeBlockEntity(BlockPos pos) { Optional.ofNullable(blockEntities.remove(pos)).ifPresent(BlockEntity::setRemoved); }
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected void tickAll() {
		for (BlockEntity be : List.copyOf(blockEntities.values())) {
			BlockState s = be.getBlockState();
			BlockEntityTicker t = be.isRemoved() ? null : ((BaseEntityBlock) s.getBlock()).getTicker(this, s, be.getType());
			if (t != null) t.tick(this, be.getBlockPos(), s, be);
		}
		for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
		entities.removeIf(Entity::isRemoved);
	}

	public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) { return cap.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context); }
	/**
	 * Scans down from a fixed height of 320 rather than reading stored heightmaps.
	 */
	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
		BlockPos p = new BlockPos(pos.getX(), 320, pos.getZ());
		while (p.getY() > -64 && !type.isOpaque().test(getBlockState(p.below()))) p = p.below();
		return p;
	}
	public BlockHitResult clip(ClipContext ctx) {
		Vec3 a = ctx.getFrom(), b = ctx.getTo();
		BlockPos last = BlockPos.containing(a.x, a.y, a.z);
		// Samples the segment at about fifty points per block and treats blocking blocks as full
		// cubes, unlike Minecraft's exact voxel walk against block shapes.
		for (int i = 0, n = (int) (a.distanceTo(b) * 50) + 1; i <= n; i++) {
			double t = (double) i / n;
			Vec3 p = a.add((b.x - a.x) * t, (b.y - a.y) * t, (b.z - a.z) * t);
			BlockPos bp = BlockPos.containing(p.x, p.y, p.z);
			if (getBlockState(bp).blocksMotion()) return new BlockHitResult(p, facing(bp, last), bp, i == 0);
			last = bp;
		}
		return new BlockHitResult(b, null, last, false);
	}
	private static Direction facing(BlockPos hit, BlockPos from) {
		for (Direction dir : Direction.values()) if (hit.relative(dir).equals(from)) return dir;
		return Direction.UP;
	}
	public boolean noCollision(Entity entity, AABB box) {
		for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ)))
			if (getBlockState(p).blocksMotion() && new AABB(p).intersects(box)) return false;
		return true;
	}
	public boolean noCollision(AABB box) { return noCollision(null, box); }

	public boolean addFreshEntity(Entity entity) { return !entities.contains(entity) && entities.add(entity); }
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)).map(type::cast).filter(filter).toList();
	}
	public List<? extends Player> players() { return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(Player.class::cast).toList(); }
	public Player getPlayerByUUID(UUID id) { return players().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
	public final List<List<Object>> levelEvents = new ArrayList<>();
	public void levelEvent(int type, BlockPos pos, int data) { levelEvents.add(List.of(type, pos, data)); }
}
