// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

import net.minecraft.core.*;

public class ChunkPos {
	public final int x, z;

	public ChunkPos(BlockPos pos) { x = pos.getX() >> 4; z = pos.getZ() >> 4; }

	@Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }
	/**
	 * Simpler hash than Minecraft's ChunkPos.
	 */
	@Override public int hashCode() { return 31 * x + z; }
}
