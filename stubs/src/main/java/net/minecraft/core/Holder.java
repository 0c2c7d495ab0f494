// Stand-in for Minecraft's Holder: a registry value with its tags.
package net.minecraft.core;

import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();
	default boolean is(TagKey<T> tag) { return false; }
	default Stream<TagKey<T>> tags() { return Stream.empty(); }

	static <T> Holder<T> direct(T value) { return () -> value; }

	class Reference<T> implements Holder<T> {
		private final Registry<T> owner;
		private final T value;
		net.minecraft.resources.ResourceKey<T> key;

		Reference(Registry<T> owner, T value) {
			this.owner = owner;
			this.value = value;
		}

		@Override public T value() { return value; }
		@Override public boolean is(TagKey<T> tag) { return owner.isTagged(tag, value); }
		@Override public Stream<TagKey<T>> tags() { return owner.getTagNames().filter(this::is); }
		@Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
	}
}
