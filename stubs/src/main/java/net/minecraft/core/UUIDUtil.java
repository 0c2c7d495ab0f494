// Stand-in for Minecraft's UUIDUtil: UUID codecs.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.UUID;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
	public static final Codec<UUID> CODEC = Codec.of(u -> new IntArrayTag(new int[] {(int) (u.getMostSignificantBits() >> 32), (int) u.getMostSignificantBits(),
		(int) (u.getLeastSignificantBits() >> 32), (int) u.getLeastSignificantBits()}), t -> {
		int[] a = ((IntArrayTag) t).getAsIntArray();
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	});
	public static final StreamCodec<io.netty.buffer.ByteBuf, UUID> STREAM_CODEC = StreamCodec.of((b, u) -> b.writeLong(u.getMostSignificantBits()).writeLong(u.getLeastSignificantBits()),
		b -> new UUID(b.readLong(), b.readLong()));
}
