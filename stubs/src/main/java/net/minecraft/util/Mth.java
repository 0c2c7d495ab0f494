// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
	public static final float PI = (float) Math.PI;
	public static final float DEG_TO_RAD = PI / 180;

	/**
	 * Exact Math.sin here; Minecraft's uses a lookup table.
	 */
	public static float sin(float v) { return (float) Math.sin(v); }
	public static float cos(float v) { return (float) Math.cos(v); }
	public static float sqrt(float v) { return (float) Math.sqrt(v); }
	public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }

	public static int hsvToRgb(float hue, float saturation, float value) { return java.awt.Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF; }
}
