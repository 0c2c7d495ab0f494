// Stand-in for Minecraft's ItemInHandRenderer: uses the item renderer.
package net.minecraft.client.renderer;

public record ItemInHandRenderer(net.minecraft.client.renderer.entity.ItemRenderer items) {}
