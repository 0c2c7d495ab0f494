// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
	private final Direction direction;
	private final BlockPos blockPos;

	public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { super(location); this.direction = direction; blockPos = pos; }

	public BlockPos getBlockPos() { return blockPos; }
	public Direction getDirection() { return direction; }
	/**
	 * Null direction means MISS; Minecraft keeps a flag.
	 */
	@Override public Type getType() { return direction == null ? Type.MISS : Type.BLOCK; }
}
