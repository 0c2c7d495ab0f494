// Stand-in for Minecraft's AnimationDefinition: channels by part.
package net.minecraft.client.animation;

import java.util.*;

public record AnimationDefinition(float lengthInSeconds, boolean looping, Map<String, List<AnimationChannel>> boneAnimations) {
	public static class Builder {
		private AnimationDefinition def;
		public static Builder withLength(float seconds) { Builder b = new Builder(); b.def = new AnimationDefinition(seconds, false, new LinkedHashMap<>()); return b; }
		public Builder looping() { def = new AnimationDefinition(def.lengthInSeconds, true, def.boneAnimations); return this; }
		public Builder addAnimation(String bone, AnimationChannel ch) { def.boneAnimations.computeIfAbsent(bone, b -> new ArrayList<>()).add(ch); return this; }
		public AnimationDefinition build() { return def; }
	}
}
