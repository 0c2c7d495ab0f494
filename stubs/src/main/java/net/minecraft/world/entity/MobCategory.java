// Stand-in for Minecraft's MobCategory: spawn category.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, MISC }
