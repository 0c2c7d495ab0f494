// Stand-in for Minecraft's LiquidBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
	protected final Fluid fluid;

	public LiquidBlock(Fluid fluid, Properties properties) { super(properties); this.fluid = fluid; }

	/**
	 * Ignores state; Minecraft's varies with LEVEL.
	 */
	@Override protected FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
}
