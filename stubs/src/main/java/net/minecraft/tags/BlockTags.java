// Stand-in for Minecraft's BlockTags: the vanilla block tags that are used.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public interface BlockTags {
	TagKey<Block> LOGS = create("logs");
	TagKey<Block> LEAVES = create("leaves");
	TagKey<Block> SAPLINGS = create("saplings");
	TagKey<Block> CROPS = create("crops");
	TagKey<Block> DIRT = create("dirt");
	TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
	TagKey<Block> MINEABLE_WITH_AXE = create("mineable/axe");
	TagKey<Block> MINEABLE_WITH_SHOVEL = create("mineable/shovel");
	TagKey<Block> MINEABLE_WITH_HOE = create("mineable/hoe");

	private static TagKey<Block> create(String name) { return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)); }
}
