// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

/**
 * No id or color here, unlike Minecraft's MapColor.
 */
public class MapColor {
	public static final MapColor STONE = new MapColor(), METAL = new MapColor(), COLOR_ORANGE = new MapColor(), DEEPSLATE = new MapColor();
}
