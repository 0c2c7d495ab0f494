// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;
import net.minecraft.core.UUIDUtil;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public Tag put(String key, Tag tag) { return tags.put(key, tag); }
	public Tag get(String key) { return tags.get(key); }
	public boolean contains(String key) { return tags.containsKey(key); }
	public Set<String> getAllKeys() { return tags.keySet(); }
	public boolean isEmpty() { return tags.isEmpty(); }

	public void putByte(String k, byte v) { put(k, NumericTag.of(TAG_BYTE, v)); }
	public void putBoolean(String k, boolean v) { putByte(k, (byte) (v ? 1 : 0)); }
	public void putInt(String k, int v) { put(k, NumericTag.of(TAG_INT, v)); }
	public void putLong(String k, long v) { put(k, NumericTag.of(TAG_LONG, v)); }
	public void putFloat(String k, float v) { put(k, NumericTag.of(TAG_FLOAT, v)); }
	public void putString(String k, String v) { put(k, StringTag.valueOf(v)); }
	/**
	 * UUIDs go in as string tags here; Minecraft stores an int array of four.
	 */
	public void putUUID(String k, UUID v) { put(k, UUIDUtil.CODEC.write(v)); }

	private NumericTag num(String k) { return tags.get(k) instanceof NumericTag n ? n : NumericTag.of(TAG_INT, 0); }
	public byte getByte(String k) { return (byte) num(k).getAsInt(); }
	public boolean getBoolean(String k) { return getByte(k) != 0; }
	public int getInt(String k) { return num(k).getAsInt(); }
	public long getLong(String k) { return num(k).getAsLong(); }
	public float getFloat(String k) { return num(k).getAsFloat(); }
	public String getString(String k) { return tags.get(k) instanceof StringTag s ? s.getAsString() : ""; }
	/**
	 * Any string tag counts as a UUID here.
	 */
	public boolean hasUUID(String k) { return tags.get(k) instanceof StringTag; }
	public UUID getUUID(String k) { return UUIDUtil.CODEC.read(tags.get(k)); }
	public CompoundTag getCompound(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
	/**
	 * The element type is not checked; Minecraft returns an empty list when it differs.
	 */
	public ListTag getList(String k, int type) { return tags.get(k) instanceof ListTag l ? l : new ListTag(); }

	public CompoundTag merge(CompoundTag other) {
		other.tags.forEach((k, v) -> put(k, v instanceof CompoundTag c && get(k) instanceof CompoundTag mine ? mine.merge(c) : v.copy()));
		return this;
	}
	@Override public byte getId() { return TAG_COMPOUND; }
	@Override public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.put(k, v.copy())); return c; }
	@Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
	@Override public int hashCode() { return tags.hashCode(); }
	@Override public String toString() { return tags.toString(); }
}
