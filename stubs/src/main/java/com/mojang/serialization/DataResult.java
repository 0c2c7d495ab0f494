// Stand-in for DataFixerUpper's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public record DataResult<R>(R value, String message) {
	public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
	public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, String.valueOf(message.get())); }
	public Optional<R> result() { return Optional.ofNullable(value); }
	public R getOrThrow() {
		if (message != null) throw new IllegalStateException(message);
		return value;
	}
}
