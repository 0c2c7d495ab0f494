// Stand-in for Minecraft's Path: nodes to walk.
package net.minecraft.world.level.pathfinder;

import java.util.*;
import net.minecraft.core.*;

public class Path {
	private final List<BlockPos> nodes;
	private final boolean reached;
	private int next;

	public Path(List<BlockPos> nodes, boolean reached) { this.nodes = nodes; this.reached = reached; }

	public boolean canReach() { return reached; }
	public BlockPos getNextNodePos() { return nodes.get(next); }
	public void advance() { next++; }
	public boolean isDone() { return next >= nodes.size(); }
}
