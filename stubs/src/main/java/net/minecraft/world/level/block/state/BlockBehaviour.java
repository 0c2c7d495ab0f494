// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	protected abstract MapCodec<? extends Block> codec();
	public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return MapCodec.of((b, tag) -> {}, tag -> factory.apply(Properties.of())); }

	protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
	protected boolean canSurvive(BlockState state, Level level, BlockPos pos) { return true; }
	protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		if (this instanceof BaseEntityBlock && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
	}
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }

	public static class Properties {
		float destroyTime;
		boolean hasCollision = true, requiresCorrectToolForDrops, isAir;
		SoundType soundType = SoundType.STONE;

		public static Properties of() { return new Properties(); }
		/**
		 * Colour is discarded, as are noOcclusion and lightLevel; Minecraft stores all three.
		 */
		public Properties mapColor(MapColor c) { return this; }
		/**
		 * Resistance is dropped; Minecraft keeps it as explosion resistance.
		 */
		public Properties strength(float destroy, float resist) { destroyTime = destroy; return this; }
		public Properties sound(SoundType s) { soundType = s; return this; }
		public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
		public Properties noOcclusion() { return this; }
		/**
		 * Only collision changes; Minecraft also clears occlusion.
		 */
		public Properties noCollission() { hasCollision = false; return this; }
		public Properties lightLevel(ToIntFunction<BlockState> f) { return this; }
		public Properties air() { isAir = true; return noCollission(); }
	}
}
