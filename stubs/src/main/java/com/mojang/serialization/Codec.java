// Stand-in for DataFixerUpper's Codec: value <-> tag.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;
import net.minecraft.nbt.*;

public interface Codec<A> {
	Tag write(A value);
	/**
	 * A wrongly typed tag throws ClassCastException here; DFU decoding returns an error DataResult
	 * instead.
	 */
	A read(Tag tag);

	static <A> Codec<A> of(Function<A, Tag> write, Function<Tag, A> read) {
		return new Codec<>() {
			@Override public Tag write(A value) { return write.apply(value); }
			@Override public A read(Tag tag) { return read.apply(tag); }
		};
	}

	Codec<Integer> INT = of(v -> NumericTag.of(Tag.TAG_INT, v), t -> ((NumericTag) t).getAsInt());
	Codec<Boolean> BOOL = of(v -> NumericTag.of(Tag.TAG_BYTE, v ? 1 : 0), t -> ((NumericTag) t).getAsInt() != 0);
	Codec<String> STRING = of(StringTag::valueOf, t -> ((StringTag) t).getAsString());

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
		return of(m -> {
			CompoundTag tag = new CompoundTag();
			m.forEach((k, v) -> tag.put(keys.write(k).getAsString(), values.write(v)));
			return tag;
		}, t -> {
			Map<K, V> m = new LinkedHashMap<>();
			((CompoundTag) t).getAllKeys().forEach(k -> m.put(keys.read(StringTag.valueOf(k)), values.read(((CompoundTag) t).get(k))));
			return m;
		});
	}

	default Codec<List<A>> listOf() { return of(l -> l.stream().map(this::write).collect(ListTag::new, ListTag::add, ListTag::addAll), t -> ((ListTag) t).stream().map(this::read).toList()); }

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return of(s -> write(from.apply(s)), t -> to.apply(read(t))); }
	/**
	 * A missing field throws NullPointerException here rather than giving DFU's error result.
	 */
	default MapCodec<A> fieldOf(String name) { return MapCodec.of((a, tag) -> tag.put(name, write(a)), tag -> read(Objects.requireNonNull(tag.get(name), name))); }
}
