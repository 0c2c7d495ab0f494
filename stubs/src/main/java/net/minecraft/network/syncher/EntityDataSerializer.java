// Stand-in for Minecraft's EntityDataSerializer: kind of a synched value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
