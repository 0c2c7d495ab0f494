// Stand-in for Minecraft's AttachedStemBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Accepts dirt as well as farmland beneath, unlike Minecraft, which requires farmland.
 */
public class AttachedStemBlock extends BushBlock {
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

	public AttachedStemBlock(Properties properties) { super(properties); }

	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING); }
}
