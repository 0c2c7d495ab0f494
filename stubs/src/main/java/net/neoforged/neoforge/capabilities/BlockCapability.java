// Stand-in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;

public final class BlockCapability<T, C> {
	final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

	/**
	 * New each call; NeoForge returns one shared instance per name.
	 */
	public static <T> BlockCapability<T, Direction> createSided(net.minecraft.resources.ResourceLocation name, Class<T> type) { return new BlockCapability<>(); }

	public T getCapability(net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.level.block.state.BlockState state, BlockEntity be, C context) {
		if (be == null) be = level.getBlockEntity(pos);
		var p = be == null ? null : providers.get(be.getType());
		return p == null ? null : p.getCapability(be, context);
	}
}
