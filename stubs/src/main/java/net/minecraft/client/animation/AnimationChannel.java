// Stand-in for Minecraft's AnimationChannel: keyframes of a property.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

public record AnimationChannel(Target target, Keyframe... keyframes) {
	public interface Target { void apply(ModelPart part, org.joml.Vector3f v); }
	public interface Interpolation {}
	public static class Targets { public static final Target POSITION = ModelPart::offsetPos, ROTATION = ModelPart::offsetRotation; }
	public static class Interpolations { public static final Interpolation CATMULLROM = new Interpolation() {}; } // drawn as straight lines
}
