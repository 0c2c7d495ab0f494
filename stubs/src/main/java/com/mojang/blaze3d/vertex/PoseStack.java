// Stand-in for Minecraft's PoseStack: a matrix stack.
package com.mojang.blaze3d.vertex;

public class PoseStack extends org.joml.Matrix4fStack {
	/**
	 * Depth is fixed here and JOML throws past it; Minecraft's PoseStack has no fixed depth.
	 */
	public PoseStack() { super(16); }

	public void pushPose() { pushMatrix(); }
	public void popPose() { popMatrix(); }
	public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
	public void mulPose(org.joml.Quaternionf q) { rotate(q); }
}
