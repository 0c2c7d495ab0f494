// Stand-in for Minecraft's HolderLookup: registry access for save code.
package net.minecraft.core;

public interface HolderLookup<T> {
	interface Provider {}
}
