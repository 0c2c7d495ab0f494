// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class Fluids {
	public static final Fluid EMPTY = reg("empty"), WATER = reg("water"), LAVA = reg("lava");

	static {
		// Tags bound in code; Minecraft loads them from data.
		BuiltInRegistries.FLUID.bindTag(FluidTags.WATER, WATER);
		BuiltInRegistries.FLUID.bindTag(FluidTags.LAVA, LAVA);
	}

	private static Fluid reg(String name) { return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), new Fluid()); }
}
