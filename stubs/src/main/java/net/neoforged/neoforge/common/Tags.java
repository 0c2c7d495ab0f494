// Stand-in for NeoForge's Tags: the shared c: tags that are used.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public interface Tags {
	interface Blocks {
		TagKey<Block> ORES = tag("ores");

		private static TagKey<Block> tag(String name) { return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("c", name)); }
	}
}
