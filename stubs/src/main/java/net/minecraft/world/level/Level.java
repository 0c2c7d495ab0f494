// Stand-in for Minecraft's Level: block states, block entities and entities in maps; sounds and events recorded.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	/** Recorded: sounds played, level events, and the crack stage of each block being broken. */
	public final List<SoundEvent> sounds = new ArrayList<>();
	public final List<Event> levelEvents = new ArrayList<>();
	public final Map<BlockPos, Integer> breakProgress = new HashMap<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final ResourceKey<Level> dimension;
	protected long gameTime;
	private DamageSources damageSources;

	public record Event(int type, BlockPos pos, int data) {}

	protected Level(boolean isClientSide, ResourceKey<Level> dimension) { this.isClientSide = isClientSide; this.dimension = dimension; }

	public ResourceKey<Level> dimension() { return dimension; }
	public RandomSource getRandom() { return random; }
	public long getGameTime() { return gameTime; }
	public int getMinBuildHeight() { return -64; }
	public RecipeManager getRecipeManager() { return standin.Host.recipes; }
	public RegistryAccess registryAccess() { return standin.Host.registryAccess(); }
	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }
	public DamageSources damageSources() { return damageSources == null ? damageSources = new DamageSources(registryAccess()) : damageSources; }

	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	/** The old block's onRemove runs on the server; a BaseEntityBlock gets its block entity. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		pos = pos.immutable();
		if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
		if (!isClientSide) old.onRemove(this, pos, state, false); else if (!old.is(state.getBlock())) removeBlockEntity(pos);
		BlockEntity be = getBlockEntity(pos);
		if (be != null) be.setBlockState(state);
		else if (state.getBlock() instanceof BaseEntityBlock b) setBlockEntity(b.newBlockEntity(pos, state));
		return true;
	}
	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
	public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
		BlockState state = getBlockState(pos);
		if (state.isAir()) return false;
		levelEvent(2001, pos, Block.getId(state));
		if (drop && this instanceof ServerLevel server) for (ItemStack s : Block.getDrops(state, server, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY)) {
			ItemEntity e = new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, s);
			e.setDefaultPickUpDelay();
			addFreshEntity(e);
		}
		return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
	}
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
	public void blockEvent(BlockPos pos, Block block, int type, int data) {}
	public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
		if (progress < 0 || progress > 9) breakProgress.remove(pos); else breakProgress.put(pos.immutable(), progress);
	}
	public void setBlockEntity(BlockEntity be) { be.setLevel(this); blockEntities.put(be.getBlockPos(), be); }
	public void removeBlockEntity(BlockPos pos) { Optional.ofNullable(blockEntities.remove(pos)).ifPresent(BlockEntity::setRemoved); }
	/** Runs each block entity's ticker, got from its block, then ticks each entity. */
	protected void tickAll() {
		for (BlockEntity be : List.copyOf(blockEntities.values())) if (!be.isRemoved()) tickBlockEntity(getBlockState(be.getBlockPos()), be);
		for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
		entities.removeIf(Entity::isRemoved);
	}
	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickBlockEntity(BlockState state, T be) {
		BlockEntityTicker<T> ticker = ((BaseEntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType<T>) be.getType());
		if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
	}

	public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) { return cap.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context); }
	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
		BlockPos p = new BlockPos(pos.getX(), 320, pos.getZ());
		while (p.getY() > -64 && !type.isOpaque().test(getBlockState(p.below()))) p = p.below();
		return p;
	}
	/** Walks the ray in small steps to the first block with collision. */
	public BlockHitResult clip(ClipContext ctx) {
		Vec3 from = ctx.getFrom(), d = ctx.getTo().subtract(from);
		BlockPos last = BlockPos.containing(from.x, from.y, from.z);
		for (int i = 0, n = (int) (d.length() * 50) + 1; i <= n; i++) {
			Vec3 p = from.add(d.scale((double) i / n));
			BlockPos bp = BlockPos.containing(p.x, p.y, p.z);
			if (getBlockState(bp).blocksMotion()) return new BlockHitResult(p, facing(bp, last), bp, i == 0);
			last = bp;
		}
		return BlockHitResult.miss(ctx.getTo(), null, last);
	}
	private static Direction facing(BlockPos hit, BlockPos from) {
		for (Direction dir : Direction.values()) if (hit.relative(dir).equals(from)) return dir;
		return Direction.UP;
	}
	/** No block's collision box meets the box (entities do not block here). */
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
	public void levelEvent(int type, BlockPos pos, int data) { levelEvents.add(new Event(type, pos.immutable(), data)); }
}
