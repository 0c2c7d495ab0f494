// Stand-in for Minecraft's VoxelShape: a full cube or nothing.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
	private final boolean empty;

	public VoxelShape(boolean empty) { this.empty = empty; }

	public boolean isEmpty() { return empty; }
}
