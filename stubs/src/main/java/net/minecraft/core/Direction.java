// Stand-in for Minecraft's Direction: the six block faces.
package net.minecraft.core;

import java.util.*;

public enum Direction {
	DOWN(1, Axis.Y, 0, -1, 0), UP(0, Axis.Y, 0, 1, 0), NORTH(3, Axis.Z, 0, 0, -1), SOUTH(2, Axis.Z, 0, 0, 1), WEST(5, Axis.X, -1, 0, 0), EAST(4, Axis.X, 1, 0, 0);

	private static final List<Direction> BY_2D = List.of(SOUTH, WEST, NORTH, EAST);
	private final int opposite, x, y, z;
	private final Axis axis;

	Direction(int opposite, Axis axis, int x, int y, int z) {
		this.opposite = opposite;
		this.axis = axis;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Axis getAxis() { return axis; }
	public int getStepX() { return x; }
	public int getStepY() { return y; }
	public int getStepZ() { return z; }
	public Direction getOpposite() { return values()[opposite]; }
	public Direction getClockWise() { return axis == Axis.Y ? this : BY_2D.get(BY_2D.indexOf(this) + 1 & 3); }
	public Direction getCounterClockWise() { return axis == Axis.Y ? this : BY_2D.get(BY_2D.indexOf(this) + 3 & 3); }
	public static Direction fromYRot(double yRot) { return BY_2D.get((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

	public enum Axis { X, Y, Z }

	public enum Plane implements Iterable<Direction> {
		HORIZONTAL;

		@Override public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
	}
}
