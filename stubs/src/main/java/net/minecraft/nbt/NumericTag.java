// Stand-in for Minecraft's numeric tags (IntTag, ...): a number and its tag type.
package net.minecraft.nbt;

public record NumericTag(byte getId, Number value) implements Tag {
	public static NumericTag of(int id, Number v) {
		return new NumericTag((byte) id, id == TAG_BYTE ? (Number) v.byteValue() : id == TAG_INT ? (Number) v.intValue() : id == TAG_LONG ? (Number) v.longValue()
			: id == TAG_FLOAT ? (Number) v.floatValue() : (Number) v.doubleValue());
	}
	public int getAsInt() { return value.intValue(); }
	public long getAsLong() { return value.longValue(); }
	public float getAsFloat() { return value.floatValue(); }
	public double getAsDouble() { return value.doubleValue(); }
	@Override public Tag copy() { return this; }
	@Override public String toString() { return value.toString(); }
}
