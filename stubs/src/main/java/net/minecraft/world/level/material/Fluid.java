// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;

public class Fluid {
	private final Holder.Reference<Fluid> builtInRegistryHolder = BuiltInRegistries.FLUID.createIntrusiveHolder(this);
	/**
	 * Each fluid has just this one state, unlike Minecraft's state definition.
	 */
	private final FluidState state = new FluidState(this);

	public FluidState defaultFluidState() { return state; }
	public boolean is(TagKey<Fluid> tag) { return builtInRegistryHolder.is(tag); }
}
