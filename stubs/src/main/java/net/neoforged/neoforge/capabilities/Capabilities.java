// Stand-in for NeoForge's Capabilities.
package net.neoforged.neoforge.capabilities;

public interface Capabilities {
	interface ItemHandler {
		BlockCapability<net.neoforged.neoforge.items.IItemHandler, net.minecraft.core.Direction> BLOCK =
			BlockCapability.createSided(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("neoforge", "item_handler"), net.neoforged.neoforge.items.IItemHandler.class);
	}
}
