// Stand-in for Minecraft's MapColor: a block's map colour (unused here).
package net.minecraft.world.level.material;

public class MapColor {
	public static final MapColor STONE = new MapColor(), METAL = new MapColor(), COLOR_ORANGE = new MapColor(), DEEPSLATE = new MapColor();
}
