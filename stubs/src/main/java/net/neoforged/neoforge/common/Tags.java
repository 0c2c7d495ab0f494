// Stand-in for NeoForge's Tags.
package net.neoforged.neoforge.common;

public interface Tags {
	interface Blocks {
		net.minecraft.tags.TagKey<net.minecraft.world.level.block.Block> ORES = net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.BLOCK,
			net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("c", "ores"));
	}
}
