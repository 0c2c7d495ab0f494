// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.*;

public class FriendlyByteBuf extends io.netty.buffer.WrappedByteBuf {
	public FriendlyByteBuf(io.netty.buffer.ByteBuf source) { super(source); }

	public int readVarInt() { return ByteBufCodecs.VAR_INT.decode(this); }
	public FriendlyByteBuf writeVarInt(int v) { ByteBufCodecs.VAR_INT.encode(this, v); return this; }
	public String readUtf(int max) { return ByteBufCodecs.stringUtf8(max).decode(this); }
	public FriendlyByteBuf writeUtf(String s, int max) { ByteBufCodecs.stringUtf8(max).encode(this, s); return this; }
	public UUID readUUID() { return new UUID(readLong(), readLong()); }
	public FriendlyByteBuf writeUUID(UUID id) { UUIDUtil.STREAM_CODEC.encode(this, id); return this; }
	public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
	public FriendlyByteBuf writeBlockPos(BlockPos pos) { writeLong(pos.asLong()); return this; }
	public <T> Optional<T> readOptional(StreamCodec<? super FriendlyByteBuf, T> codec) { return readBoolean() ? Optional.of(codec.decode(this)) : Optional.empty(); }
	public <T> void writeOptional(Optional<T> value, StreamCodec<? super FriendlyByteBuf, T> codec) {
		writeBoolean(value.isPresent());
		value.ifPresent(v -> codec.encode(this, v));
	}
}
