// Stand-in for Minecraft's Fluid: water, lava or none.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public class Fluid {
	private final Holder.Reference<Fluid> builtInRegistryHolder = BuiltInRegistries.FLUID.createIntrusiveHolder(this);
	private final FluidState state = new FluidState(this);

	public FluidState defaultFluidState() { return state; }
	public boolean is(TagKey<Fluid> tag) { return builtInRegistryHolder.is(tag); }
}
