// Stand-in for Minecraft's EntityRendererProvider: a renderer factory.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ItemInHandRenderer;

public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
	EntityRenderer<T> create(Context ctx);

	class Context {
		public net.minecraft.client.model.geom.ModelPart bakeLayer(net.minecraft.client.model.geom.ModelLayerLocation loc) {
			if (!(standin.Client.layers.get(loc) instanceof net.minecraft.client.model.geom.builders.LayerDefinition def)) throw new IllegalArgumentException("No model for layer " + loc);
			return def.bakeRoot();
		}
		/**
		 * Each call builds a new ItemInHandRenderer; Minecraft's context hands back one shared
		 * instance.
		 */
		public ItemInHandRenderer getItemInHandRenderer() { return new ItemInHandRenderer(net.minecraft.client.Minecraft.getInstance().getItemRenderer()); }
	}
}
