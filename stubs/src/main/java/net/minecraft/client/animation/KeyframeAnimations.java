// Stand-in for Minecraft's KeyframeAnimations: applies animations.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public class KeyframeAnimations {
	public static void animate(net.minecraft.client.model.HierarchicalModel<?> model, AnimationDefinition def, long millis, float scale, Vector3f cache) {
		float time = def.looping() ? millis / 1000f % def.lengthInSeconds() : millis / 1000f;
		def.boneAnimations().forEach((bone, channels) -> model.getAnyDescendantWithName(bone).ifPresent(part -> channels.forEach(ch -> {
			Keyframe[] k = ch.keyframes();
			if (k.length == 0) return;
			int a = 0, b;
			while (a + 1 < k.length && k[a + 1].timestamp() <= time) a++;
			b = Math.min(k.length - 1, a + 1);
			float span = k[b].timestamp() - k[a].timestamp();
			// Always linear, whatever a keyframe's interpolation; Minecraft applies the later
			// keyframe's interpolation, a spline for CATMULLROM.
			ch.target().apply(part, k[a].target().lerp(k[b].target(), span > 0 ? Math.min(1, (time - k[a].timestamp()) / span) : 0, cache).mul(scale));
		})));
	}
	public static Vector3f posVec(float x, float y, float z) { return new Vector3f(x, -y, z); }
	public static Vector3f degreeVec(float x, float y, float z) { return new Vector3f(x, y, z).mul((float) (Math.PI / 180)); }
}
