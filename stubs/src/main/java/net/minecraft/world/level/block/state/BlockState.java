// Stand-in for Minecraft's BlockState: a block with property values.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

	public Block getBlock() { return owner; }
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> p) {
		if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
		return (T) values.get(p);
	}
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
		if (!values.containsKey(p) || !p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + owner);
		Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
		m.put(p, value);
		return owner.getStateDefinition().state(m);
	}

	public boolean is(Block block) { return owner == block; }
	public boolean is(TagKey<Block> tag) { return owner.builtInRegistryHolder().is(tag); }
	public boolean isAir() { return owner.properties.isAir; }
	public boolean liquid() { return owner instanceof LiquidBlock; }
	public boolean canBeReplaced() { return isAir() || liquid(); }
	public boolean requiresCorrectToolForDrops() { return owner.properties.requiresCorrectToolForDrops; }
	public float getDestroySpeed(Level level, BlockPos pos) { return owner.properties.destroyTime; }
	public SoundType getSoundType() { return owner.properties.soundType; }
	public boolean hasBlockEntity() { return owner instanceof BaseEntityBlock; }
	public FluidState getFluidState() { return owner.getFluidState(this); }
	public boolean blocksMotion() { return owner.properties.hasCollision; }
	public VoxelShape getCollisionShape(Level level, BlockPos pos) { return new VoxelShape(!blocksMotion()); }
	public boolean canSurvive(Level level, BlockPos pos) { return owner.canSurvive(this, level, pos); }
	public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) { owner.onRemove(this, level, pos, newState, moved); }
	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
	@Override public String toString() { return BuiltInRegistries.BLOCK.getKey(owner) + values.toString(); }
}
