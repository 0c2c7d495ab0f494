// Stand-in for Minecraft's Heightmap.
package net.minecraft.world.level.levelgen;

import java.util.function.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class Heightmap {
	public enum Types {
		MOTION_BLOCKING_NO_LEAVES;

		public Predicate<BlockState> isOpaque() { return s -> (s.blocksMotion() || !s.getFluidState().isEmpty()) && !(s.getBlock() instanceof LeavesBlock); }
	}
}
