// Stand-in for Minecraft's PathNavigation: straight-line paths.
package net.minecraft.world.entity.ai.navigation;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.pathfinder.*;
import net.minecraft.world.phys.*;

public class PathNavigation {
	protected final Mob mob;
	protected Path path;
	protected double speedModifier;
	private Vec3 lastPos = Vec3.ZERO;
	private int stuckTicks;

	public PathNavigation(Mob mob) { this.mob = mob; }

	public static boolean open(Level level, BlockPos pos) { return level.getBlockState(pos).getCollisionShape(level, pos).isEmpty(); }

	/**
	 * Stops at the first block it cannot step over instead of searching around it as Minecraft's
	 * pathfinder does, and no follow-range limit applies.
	 */
	public Path createPath(BlockPos target, int accuracy) {
		Level level = mob.level();
		List<BlockPos> nodes = new ArrayList<>();
		BlockPos cur = mob.blockPosition();
		nodes.add(cur);
		double sx = mob.getX(), sz = mob.getZ(), dx = target.getX() + 0.5 - sx, dz = target.getZ() + 0.5 - sz;
		int steps = (int) Math.ceil(Math.max(Math.abs(dx), Math.abs(dz)) * 4);
		for (int i = 1; i <= steps && cur.distManhattan(target) > accuracy; i++) {
			BlockPos p = BlockPos.containing(sx + dx * i / steps, cur.getY(), sz + dz * i / steps);
			if (p.equals(cur)) continue;
			if (open(level, p) && open(level, p.above())) { for (int d = 0; d < 3 && open(level, p.below()) && p.getY() > level.getMinBuildHeight(); d++) p = p.below(); }
			else if (open(level, p.above()) && open(level, p.above(2)) && open(level, cur.above(2))) p = p.above();
			else break;
			nodes.add(cur = p);
		}
		return new Path(nodes, cur.distManhattan(target) <= accuracy);
	}
	public boolean moveTo(double x, double y, double z, double speed) { return moveTo(createPath(BlockPos.containing(x, y, z), 1), speed); }
	public boolean moveTo(Entity entity, double speed) { return moveTo(createPath(entity.blockPosition(), 1), speed); }
	public boolean moveTo(Path path, double speed) { this.path = path; speedModifier = speed; stuckTicks = 0; return path != null; }
	public boolean isDone() { return path == null || path.isDone(); }
	public void stop() { path = null; }

	public void tick() {
		for (; !isDone(); path.advance()) {
			BlockPos n = path.getNextNodePos();
			double dx = n.getX() + 0.5 - mob.getX(), dz = n.getZ() + 0.5 - mob.getZ();
			if (dx * dx + dz * dz <= 0.0625 && Math.abs(n.getY() - mob.getY()) < 1) continue;
			mob.getMoveControl().setWantedPosition(n.getX() + 0.5, n.getY(), n.getZ() + 0.5, speedModifier);
			stuckTicks = mob.position().distanceToSqr(lastPos) > 1.0E-4 ? 0 : stuckTicks + 1;
			lastPos = mob.position();
			if (stuckTicks > 60) stop();
			return;
		}
	}
}
