// Stand-in for Minecraft's AnimationDefinition: channels by part.
package net.minecraft.client.animation;

import java.util.*;

public record AnimationDefinition(float lengthInSeconds, boolean looping, Map<String, List<AnimationChannel>> boneAnimations) {
	public static class Builder {
		private final AnimationDefinition def;
		private Builder(AnimationDefinition def) { this.def = def; }
		public static Builder withLength(float seconds) { return new Builder(new AnimationDefinition(seconds, false, new LinkedHashMap<>())); }
		public Builder looping() { return new Builder(new AnimationDefinition(def.lengthInSeconds, true, def.boneAnimations)); }
		public Builder addAnimation(String bone, AnimationChannel ch) { def.boneAnimations.computeIfAbsent(bone, b -> new ArrayList<>()).add(ch); return this; }
		public AnimationDefinition build() { return def; }
	}
}
