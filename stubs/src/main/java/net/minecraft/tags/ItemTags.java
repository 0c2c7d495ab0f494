// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

public interface ItemTags {
	TagKey<net.minecraft.world.item.Item> SAPLINGS = TagKey.create(net.minecraft.core.registries.Registries.ITEM, net.minecraft.resources.ResourceLocation.withDefaultNamespace("saplings"));
}
