// Stand-in for DataFixerUpper's MapCodec: fields of a compound tag.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;

public abstract class MapCodec<A> {
	public abstract void write(A value, CompoundTag into);
	public abstract A read(CompoundTag from);

	public static <A> MapCodec<A> of(BiConsumer<A, CompoundTag> write, Function<CompoundTag, A> read) {
		return new MapCodec<>() {
			@Override public void write(A value, CompoundTag into) { write.accept(value, into); }
			@Override public A read(CompoundTag from) { return read.apply(from); }
		};
	}

	public Codec<A> codec() {
		return Codec.of(a -> { CompoundTag t = new CompoundTag(); write(a, t); return t; }, t -> {
			if (t instanceof CompoundTag c) return read(c);
			throw new IllegalStateException("Not a map: " + t);
		});
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }
}
