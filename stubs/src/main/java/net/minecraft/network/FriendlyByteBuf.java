// Stand-in for Minecraft's FriendlyByteBuf: a netty buffer with helpers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.*;

public class FriendlyByteBuf extends io.netty.buffer.WrappedByteBuf {
	public FriendlyByteBuf(ByteBuf source) { super(source); }

	public int readVarInt() { return ByteBufCodecs.VAR_INT.decode(this); }
	public FriendlyByteBuf writeVarInt(int v) { ByteBufCodecs.VAR_INT.encode(this, v); return this; }
	public String readUtf() { return readUtf(32767); }
	public String readUtf(int max) { return ByteBufCodecs.stringUtf8(max).decode(this); }
	public FriendlyByteBuf writeUtf(String s) { return writeUtf(s, 32767); }
	public FriendlyByteBuf writeUtf(String s, int max) { ByteBufCodecs.stringUtf8(max).encode(this, s); return this; }
	public UUID readUUID() { return UUIDUtil.STREAM_CODEC.decode(this); }
	public FriendlyByteBuf writeUUID(UUID id) { UUIDUtil.STREAM_CODEC.encode(this, id); return this; }
	public BlockPos readBlockPos() { return BlockPos.STREAM_CODEC.decode(this); }
	public FriendlyByteBuf writeBlockPos(BlockPos pos) { BlockPos.STREAM_CODEC.encode(this, pos); return this; }
	public <T> Optional<T> readOptional(StreamCodec<? super FriendlyByteBuf, T> codec) { return readBoolean() ? Optional.of(codec.decode(this)) : Optional.empty(); }
	public <T> void writeOptional(Optional<T> value, StreamCodec<? super FriendlyByteBuf, T> codec) {
		writeBoolean(value.isPresent());
		value.ifPresent(v -> codec.encode(this, v));
	}
}
