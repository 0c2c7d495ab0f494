// Stand-in for Minecraft's ItemTags: the vanilla item tags that are used.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public interface ItemTags {
	TagKey<Item> SAPLINGS = create("saplings");
	TagKey<Item> LOGS = create("logs");

	private static TagKey<Item> create(String name) { return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name)); }
}
