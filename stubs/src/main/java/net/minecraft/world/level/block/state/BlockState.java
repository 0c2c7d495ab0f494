// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

	public Block getBlock() { return owner; }
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> p) {
		if (!values.containsKey(p)) throw new IllegalArgumentException(p + " not in " + owner);
		return (T) values.get(p);
	}
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
		if (!values.containsKey(p) || !p.getPossibleValues().contains(value)) throw new IllegalArgumentException(p + "=" + value + " not in " + owner);
		Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
		m.put(p, value);
		return owner.getStateDefinition().state(m);
	}

	public boolean is(Block block) { return owner == block; }
	public boolean is(TagKey<Block> tag) { return owner.builtInRegistryHolder().is(tag); }
	public boolean isAir() { return owner.properties.isAir; }
	public boolean liquid() { return owner instanceof LiquidBlock; }
	/**
	 * Air or liquid only; Minecraft reads a replaceable flag, covering plants too.
	 */
	public boolean canBeReplaced() { return isAir() || liquid(); }
	public boolean requiresCorrectToolForDrops() { return owner.properties.requiresCorrectToolForDrops; }
	public float getDestroySpeed(Level level, BlockPos pos) { return owner.properties.destroyTime; }
	public SoundType getSoundType() { return owner.properties.soundType; }
	public FluidState getFluidState() { return owner.getFluidState(this); }
	/**
	 * Collision flag here; Minecraft checks solidity and excludes cobwebs.
	 */
	public boolean blocksMotion() { return owner.properties.hasCollision; }
	/**
	 * Full cube or empty; Minecraft returns each block's real shape.
	 */
	public VoxelShape getCollisionShape(Level level, BlockPos pos) { return new VoxelShape(!blocksMotion()); }
	public boolean canSurvive(Level level, BlockPos pos) { return owner.canSurvive(this, level, pos); }
	public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) { owner.onRemove(this, level, pos, newState, moved); }
	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
}
