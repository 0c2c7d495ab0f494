// Stand-in for Minecraft's ByteBufCodecs: stream codecs for values and NBT.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.nbt.*;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> {
		for (; (v & ~0x7F) != 0; v >>>= 7) b.writeByte(v & 0x7F | 0x80);
		b.writeByte(v);
	}, b -> {
		int value = 0, shift = 0, x;
		do {
			if (shift >= 35) throw new IllegalStateException("VarInt too big");
			value |= ((x = b.readByte()) & 0x7F) << shift;
			shift += 7;
		} while ((x & 0x80) != 0);
		return value;
	});
	StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);
	StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.of(ByteBufCodecs::writeTag, b -> (CompoundTag) readTag(b));

	static StreamCodec<ByteBuf, String> stringUtf8(int max) {
		return StreamCodec.of((b, s) -> {
			if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			VAR_INT.encode(b, bytes.length);
			b.writeBytes(bytes);
		}, b -> {
			String s = b.readCharSequence(VAR_INT.decode(b), StandardCharsets.UTF_8).toString();
			if (s.length() > max) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + max + ")");
			return s;
		});
	}

	static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) { return StreamCodec.of((b, v) -> writeTag(b, codec.write(v)), b -> codec.read(readTag(b))); }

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

	/** A tag as its type id, then its payload; compounds, lists and int arrays carry their size. */
	private static void writeTag(ByteBuf b, Tag t) {
		b.writeByte(t.getId());
		if (t instanceof CompoundTag c) {
			b.writeInt(c.getAllKeys().size());
			for (String k : c.getAllKeys()) {
				STRING_UTF8.encode(b, k);
				writeTag(b, c.get(k));
			}
		} else if (t instanceof ListTag l) {
			b.writeInt(l.size());
			for (Tag e : l) writeTag(b, e);
		} else if (t instanceof IntArrayTag a) {
			b.writeInt(a.getAsIntArray().length);
			for (int i : a.getAsIntArray()) b.writeInt(i);
		} else if (t instanceof StringTag s) STRING_UTF8.encode(b, s.getAsString());
		else if (t.getId() >= Tag.TAG_FLOAT) b.writeDouble(((NumericTag) t).getAsDouble());
		else b.writeLong(((NumericTag) t).getAsLong());
	}

	private static Tag readTag(ByteBuf b) {
		int type = b.readByte();
		if (type == Tag.TAG_COMPOUND) {
			CompoundTag c = new CompoundTag();
			for (int n = b.readInt(); n > 0; n--) c.put(STRING_UTF8.decode(b), readTag(b));
			return c;
		}
		if (type == Tag.TAG_LIST) {
			ListTag l = new ListTag();
			for (int n = b.readInt(); n > 0; n--) l.add(readTag(b));
			return l;
		}
		if (type == Tag.TAG_INT_ARRAY) {
			int[] a = new int[b.readInt()];
			for (int i = 0; i < a.length; i++) a[i] = b.readInt();
			return new IntArrayTag(a);
		}
		if (type == Tag.TAG_STRING) return StringTag.valueOf(STRING_UTF8.decode(b));
		return NumericTag.of(type, type >= Tag.TAG_FLOAT ? (Number) b.readDouble() : (Number) b.readLong());
	}
}
