// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> codec) {
	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }
	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec(); }

	private static <O> RecordCodecBuilder<O, O> build(Function<Object[], O> make, RecordCodecBuilder<O, ?>... fields) {
		return new RecordCodecBuilder<>(o -> o, MapCodec.of((o, tag) -> {
			for (RecordCodecBuilder f : fields) f.codec.write().accept(f.getter.apply(o), tag);
		}, tag -> make.apply(java.util.Arrays.stream(fields).map(f -> f.codec.read().apply(tag)).toArray())));
	}

	/**
	 * Only two- and three-field groups exist here; DFU's Instance.group accepts up to sixteen
	 * fields.
	 */
	public static final class Instance<O> {
		public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b) { return new P2<>(a, b); }
		public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b, RecordCodecBuilder<O, T3> c) { return new P3<>(a, b, c); }
	}

	public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b) {
		public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<T1, T2, O> f) { return build(v -> f.apply((T1) v[0], (T2) v[1]), a, b); }
	}

	public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b, RecordCodecBuilder<O, T3> c) {
		public RecordCodecBuilder<O, O> apply(Instance<O> i, com.mojang.datafixers.util.Function3<T1, T2, T3, O> f) { return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2]), a, b, c); }
	}
}
