// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	static <T> Holder<T> direct(T value) { return () -> value; }

	class Reference<T> implements Holder<T> {
		private final T value;
		final Set<TagKey<T>> tags = new LinkedHashSet<>();
		net.minecraft.resources.ResourceKey<T> key;

		Reference(T value) { this.value = value; }
		@Override public T value() { return value; }
		/**
		 * Untagged gives false; Minecraft throws until tags are bound.
		 */
		public boolean is(TagKey<T> tag) { return tags.contains(tag); }
		public Stream<TagKey<T>> tags() { return tags.stream(); }
	}
}
