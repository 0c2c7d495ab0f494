// Stand-in for Minecraft's BushBlock: a plant needing suitable ground.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BushBlock extends Block {
	protected BushBlock(Properties properties) { super(properties); }

	protected boolean mayPlaceOn(BlockState ground) { return ground.is(BlockTags.DIRT) || ground.getBlock() instanceof FarmBlock; }
	@Override protected boolean canSurvive(BlockState state, Level level, BlockPos pos) { return mayPlaceOn(level.getBlockState(pos.below())); }
}
