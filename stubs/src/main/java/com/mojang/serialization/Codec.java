// Stand-in for DataFixerUpper's Codec: value <-> NBT tag.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;
import net.minecraft.nbt.*;

public interface Codec<A> {
	Tag write(A value);
	A read(Tag tag);

	static <A> Codec<A> of(Function<A, Tag> write, Function<Tag, A> read) {
		return new Codec<>() {
			@Override public Tag write(A value) { return write.apply(value); }
			@Override public A read(Tag tag) { return read.apply(tag); }
		};
	}
	private static <T extends Tag> T as(Class<T> type, Tag t) {
		if (type.isInstance(t)) return type.cast(t);
		throw new IllegalStateException("Not a " + type.getSimpleName() + ": " + t);
	}

	Codec<Integer> INT = of(v -> NumericTag.of(Tag.TAG_INT, v), t -> as(NumericTag.class, t).getAsInt());
	Codec<Boolean> BOOL = of(v -> NumericTag.of(Tag.TAG_BYTE, (byte) (v ? 1 : 0)), t -> as(NumericTag.class, t).getAsInt() != 0);
	Codec<String> STRING = of(StringTag::valueOf, t -> as(StringTag.class, t).getAsString());

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
		return of(m -> {
			CompoundTag tag = new CompoundTag();
			m.forEach((k, v) -> tag.put(keys.write(k).getAsString(), values.write(v)));
			return tag;
		}, t -> {
			Map<K, V> m = new LinkedHashMap<>();
			CompoundTag c = as(CompoundTag.class, t);
			for (String k : c.getAllKeys()) m.put(keys.read(StringTag.valueOf(k)), values.read(c.get(k)));
			return m;
		});
	}

	default Codec<List<A>> listOf() {
		return of(list -> {
			ListTag out = new ListTag();
			for (A a : list) out.add(write(a));
			return out;
		}, t -> as(ListTag.class, t).stream().map(this::read).toList());
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return of(s -> write(from.apply(s)), t -> to.apply(read(t)));
	}

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.of((a, tag) -> tag.put(name, write(a)), tag -> {
			if (!tag.contains(name)) throw new IllegalStateException("No key " + name + " in " + tag);
			return read(tag.get(name));
		});
	}

	default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
		try {
			return DataResult.success((T) write(input));
		} catch (RuntimeException e) {
			return DataResult.error(e::getMessage);
		}
	}

	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		try {
			return DataResult.success(read((Tag) input));
		} catch (RuntimeException e) {
			return DataResult.error(e::getMessage);
		}
	}
}
