// Stand-in for Minecraft's ModelPart: a posed node with named children.
package net.minecraft.client.model.geom;

import java.util.*;
import java.util.stream.Stream;

public final class ModelPart {
	public float x, y, z, xRot, yRot, zRot, xScale = 1, yScale = 1, zScale = 1;
	private final Map<String, ModelPart> children;
	private final PartPose initialPose;

	public ModelPart(Map<String, ModelPart> children, PartPose pose) { this.children = children; initialPose = pose; resetPose(); }

	public void resetPose() {
		PartPose p = initialPose;
		x = p.x(); y = p.y(); z = p.z(); xRot = p.xRot(); yRot = p.yRot(); zRot = p.zRot(); xScale = yScale = zScale = 1;
	}
	public boolean hasChild(String name) { return children.containsKey(name); }
	/**
	 * A missing child throws NullPointerException here, where Minecraft throws
	 * NoSuchElementException.
	 */
	public ModelPart getChild(String name) { return Objects.requireNonNull(children.get(name), name); }
	public Stream<ModelPart> getAllParts() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts)); }
	public void translateAndRotate(com.mojang.blaze3d.vertex.PoseStack pose) {
		pose.translate(x / 16f, y / 16f, z / 16f);
		pose.mulPose(new org.joml.Quaternionf().rotationZYX(zRot, yRot, xRot));
		pose.scale(xScale, yScale, zScale);
	}
	public void offsetPos(org.joml.Vector3f v) { x += v.x; y += v.y; z += v.z; }
	public void offsetRotation(org.joml.Vector3f v) { xRot += v.x; yRot += v.y; zRot += v.z; }
}
