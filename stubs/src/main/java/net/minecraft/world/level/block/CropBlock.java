// Stand-in for Minecraft's CropBlock: a farmland crop aged 0..7.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CropBlock extends BushBlock {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

	public CropBlock(Properties properties) { super(properties); }

	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(AGE); }
	@Override protected boolean mayPlaceOn(BlockState ground) { return ground.getBlock() instanceof FarmBlock; }
	public BlockState getStateForAge(int age) { return defaultBlockState().setValue(AGE, age); }
	public final boolean isMaxAge(BlockState state) { return state.getValue(AGE) == 7; }
	/** Unripe: one seed (the block's item). Ripe: the produce (dropItem) and 1..3 seeds. */
	@Override protected List<ItemStack> plainDrops(BlockState state, RandomSource random) {
		return isMaxAge(state) ? List.of(drop(1), new ItemStack(this, 1 + random.nextInt(3))) : List.of(new ItemStack(this));
	}
}
