// Stand-in for Minecraft's EntityDataAccessor: key of a synched value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {}
