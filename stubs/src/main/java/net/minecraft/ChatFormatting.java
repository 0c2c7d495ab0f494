// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting { DARK_AQUA, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE }
