// Stand-in for NeoForge's EntityRenderersEvent: layers and renderers.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.entity.*;
import standin.Client;

public abstract class EntityRenderersEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
	public static class RegisterLayerDefinitions extends EntityRenderersEvent {
		/**
		 * The supplier runs at once and only its result is kept, while NeoForge stores the
		 * supplier itself.
		 */
		public void registerLayerDefinition(net.minecraft.client.model.geom.ModelLayerLocation loc, java.util.function.Supplier<net.minecraft.client.model.geom.builders.LayerDefinition> def) { Client.layers.put(loc, def.get()); }
	}

	public static class RegisterRenderers extends EntityRenderersEvent {
		public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, net.minecraft.client.renderer.entity.EntityRendererProvider<T> p) { Client.entityRenderers.put(type, p); }
		public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider<T> p) { Client.blockEntityRenderers.put(type, p); }
	}
}
