// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.nbt.*;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> {
		for (; (v & ~0x7F) != 0; v >>>= 7) b.writeByte(v & 0x7F | 0x80);
		b.writeByte(v);
	}, b -> {
		int v = 0, s = 0, x;
		do v |= ((x = b.readByte()) & 0x7F) << s++ * 7; while ((x & 0x80) != 0);
		return v;
	});
	StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);

	static StreamCodec<ByteBuf, String> stringUtf8(int max) {
		return StreamCodec.of((b, s) -> {
			if (s.length() > max) throw new IllegalArgumentException("String too big (max " + max + "): " + s);
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			VAR_INT.encode(b, bytes.length);
			b.writeBytes(bytes);
		}, b -> b.readCharSequence(VAR_INT.decode(b), StandardCharsets.UTF_8).toString());
	}

	static <T> StreamCodec<ByteBuf, T> fromCodec(com.mojang.serialization.Codec<T> codec) { return StreamCodec.of((b, v) -> writeTag(b, codec.write(v)), b -> codec.read(readTag(b))); }

	static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
		return codec -> StreamCodec.of((b, list) -> {
			VAR_INT.encode(b, list.size());
			for (V v : list) codec.encode(b, v);
		}, b -> {
			List<V> list = new ArrayList<>();
			for (int n = VAR_INT.decode(b); n > 0; n--) list.add(codec.decode(b));
			return list;
		});
	}

	/**
	 * Tags go out in this stub's own layout: numbers widened to an eight-byte long or double, and
	 * strings, lists and compounds with VarInt counts. Minecraft writes standard binary NBT
	 * instead.
	 */
	private static void writeTag(ByteBuf b, Tag t) {
		b.writeByte(t.getId());
		if (t instanceof StringTag s) STRING_UTF8.encode(b, s.getAsString());
		else if (t instanceof NumericTag n) {
			if (n.getId() < Tag.TAG_FLOAT) b.writeLong(n.getAsLong());
			else b.writeDouble(n.getAsDouble());
		} else if (t instanceof ListTag l) {
			VAR_INT.encode(b, l.size());
			l.forEach(e -> writeTag(b, e));
		} else {
			CompoundTag c = (CompoundTag) t;
			VAR_INT.encode(b, c.getAllKeys().size());
			c.getAllKeys().forEach(k -> { STRING_UTF8.encode(b, k); writeTag(b, c.get(k)); });
		}
	}

	private static Tag readTag(ByteBuf b) {
		int type = b.readByte();
		if (type == Tag.TAG_STRING) return StringTag.valueOf(STRING_UTF8.decode(b));
		if (type < Tag.TAG_STRING) return NumericTag.of(type, type < Tag.TAG_FLOAT ? (Number) b.readLong() : (Number) b.readDouble());
		ListTag l = new ListTag();
		CompoundTag c = new CompoundTag();
		for (int n = VAR_INT.decode(b); n > 0; n--) if (type == Tag.TAG_LIST) l.add(readTag(b)); else c.put(STRING_UTF8.decode(b), readTag(b));
		return type == Tag.TAG_LIST ? l : c;
	}
}
