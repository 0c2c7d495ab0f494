// Stand-in for Minecraft's NetherWartBlock.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class NetherWartBlock extends BushBlock {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_3;

	public NetherWartBlock(Properties properties) { super(properties); }

	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(AGE); }
	@Override protected boolean mayPlaceOn(BlockState ground) { return ground.is(Blocks.SOUL_SAND); }
	/**
	 * Age 3 drops 2-4 here, without the Fortune bonus Minecraft's loot table adds.
	 */
	@Override protected List<ItemStack> plainDrops(BlockState state, RandomSource random) { return List.of(new ItemStack(this, state.getValue(AGE) == 3 ? 2 + random.nextInt(3) : 1)); }
}
