// Stand-in for Minecraft's BushBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public abstract class BushBlock extends Block {
	protected BushBlock(Properties properties) { super(properties); }

	/**
	 * Only the ground state comes in here; Minecraft's mayPlaceOn also gets the level and
	 * position.
	 */
	protected boolean mayPlaceOn(BlockState ground) { return ground.is(BlockTags.DIRT) || ground.getBlock() instanceof FarmBlock; }
	@Override protected boolean canSurvive(BlockState state, Level level, BlockPos pos) { return mayPlaceOn(level.getBlockState(pos.below())); }
}
