// Stand-in for DataFixerUpper's MapCodec: fields of a compound tag.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;

public record MapCodec<A>(BiConsumer<A, CompoundTag> write, Function<CompoundTag, A> read) {
	public static <A> MapCodec<A> of(BiConsumer<A, CompoundTag> write, Function<CompoundTag, A> read) { return new MapCodec<>(write, read); }
	/**
	 * Only CompoundTag here; DataFixerUpper's MapCodec works through any DynamicOps.
	 */
	public Codec<A> codec() { return Codec.of(a -> { CompoundTag t = new CompoundTag(); write.accept(a, t); return t; }, t -> read.apply((CompoundTag) t)); }
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }
}
