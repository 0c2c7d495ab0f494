// Stand-in for Minecraft's Fluids: empty, water and lava, registered and tagged.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;

public class Fluids {
	public static final Fluid EMPTY = reg("empty"), WATER = reg("water"), LAVA = reg("lava");

	static {
		BuiltInRegistries.FLUID.bindTag(FluidTags.WATER, WATER);
		BuiltInRegistries.FLUID.bindTag(FluidTags.LAVA, LAVA);
	}

	private static Fluid reg(String name) { return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), new Fluid()); }
}
