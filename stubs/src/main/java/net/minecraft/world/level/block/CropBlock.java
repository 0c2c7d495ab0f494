// Stand-in for Minecraft's CropBlock.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CropBlock extends BushBlock {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

	public CropBlock(Properties properties) { super(properties); }

	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(AGE); }
	@Override protected boolean mayPlaceOn(BlockState ground) { return ground.getBlock() instanceof FarmBlock; }
	public BlockState getStateForAge(int age) { return defaultBlockState().setValue(AGE, age); }
	/**
	 * Fixed at 7, unlike Minecraft, where subclasses can change the maximum age.
	 */
	public final boolean isMaxAge(BlockState state) { return state.getValue(AGE) == 7; }
	@Override protected List<ItemStack> plainDrops(BlockState state, RandomSource random) {
		return isMaxAge(state) ? List.of(drop(1), new ItemStack(this, 1 + random.nextInt(3))) : List.of(new ItemStack(this));
	}
}
