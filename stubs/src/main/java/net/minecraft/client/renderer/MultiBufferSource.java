// Stand-in for Minecraft's MultiBufferSource: draw target (keeps nothing).
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
