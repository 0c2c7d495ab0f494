// Stand-in for Minecraft's NbtOps: the NBT format for codecs.
package net.minecraft.nbt;

public class NbtOps implements com.mojang.serialization.DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();
}
