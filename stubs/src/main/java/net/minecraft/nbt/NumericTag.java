// Stand-in for Minecraft's numeric tags (IntTag, ...).
package net.minecraft.nbt;

public record NumericTag(byte getId, Number value) implements Tag {
	public static NumericTag of(int id, Number v) {
		// Values keep long or double width, unlike Minecraft's sized tags.
		return new NumericTag((byte) id, id < TAG_FLOAT ? (Number) v.longValue() : (Number) v.doubleValue());
	}
	public int getAsInt() { return value.intValue(); }
	public long getAsLong() { return value.longValue(); }
	public float getAsFloat() { return value.floatValue(); }
	public double getAsDouble() { return value.doubleValue(); }
	@Override public Tag copy() { return this; }
	@Override public String toString() { return value.toString(); }
}
