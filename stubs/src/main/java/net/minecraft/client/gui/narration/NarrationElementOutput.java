// Stand-in for Minecraft's NarrationElementOutput: silent.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {}
