// Stand-in for Minecraft's SpawnGroupData: spawn group data.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
