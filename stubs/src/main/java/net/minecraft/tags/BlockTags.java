// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public interface BlockTags {
	TagKey<Block> LOGS = create("logs");
	TagKey<Block> DIRT = create("dirt");
	TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
	TagKey<Block> MINEABLE_WITH_AXE = create("mineable/axe");
	TagKey<Block> MINEABLE_WITH_HOE = create("mineable/hoe");

	private static TagKey<Block> create(String name) { return TagKey.create(net.minecraft.core.registries.Registries.BLOCK, net.minecraft.resources.ResourceLocation.withDefaultNamespace(name)); }
}
