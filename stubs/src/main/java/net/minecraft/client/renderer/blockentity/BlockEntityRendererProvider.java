// Stand-in for Minecraft's BlockEntityRendererProvider: a renderer factory.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRendererProvider<T extends net.minecraft.world.level.block.entity.BlockEntity> {
	BlockEntityRenderer<T> create(Context ctx);

	class Context {
		public net.minecraft.client.renderer.entity.ItemRenderer getItemRenderer() { return net.minecraft.client.Minecraft.getInstance().getItemRenderer(); }
	}
}
