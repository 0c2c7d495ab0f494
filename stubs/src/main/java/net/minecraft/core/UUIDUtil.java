// Stand-in for Minecraft's UUIDUtil.
package net.minecraft.core;

import java.util.UUID;
import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
	/**
	 * Encodes as a string; Minecraft's codec uses four ints.
	 */
	public static final com.mojang.serialization.Codec<UUID> CODEC = com.mojang.serialization.Codec.STRING.xmap(UUID::fromString, UUID::toString);
	public static final StreamCodec<io.netty.buffer.ByteBuf, UUID> STREAM_CODEC = StreamCodec.of((b, u) -> b.writeLong(u.getMostSignificantBits()).writeLong(u.getLeastSignificantBits()),
		b -> new UUID(b.readLong(), b.readLong()));
}
