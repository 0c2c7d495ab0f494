// Stand-in for Minecraft's DataComponentType.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

public interface DataComponentType<T> {
	Codec<T> codec();

	static <T> Builder<T> builder() { return new Builder<>(); }

	class Builder<T> {
		private Codec<T> codec;

		public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
		/**
		 * The stream codec is ignored; Minecraft keeps it for network sync.
		 */
		public Builder<T> networkSynchronized(net.minecraft.network.codec.StreamCodec<? super net.minecraft.network.RegistryFriendlyByteBuf, T> codec) { return this; }
		public DataComponentType<T> build() {
			Codec<T> c = codec;
			return () -> c;
		}
	}
}
