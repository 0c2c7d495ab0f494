// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String getAsString) implements Tag {
	public static StringTag valueOf(String v) { return new StringTag(v); }
	@Override public byte getId() { return TAG_STRING; }
	@Override public Tag copy() { return this; }
	/**
	 * Quotes without escaping, unlike Minecraft.
	 */
	@Override public String toString() { return '"' + getAsString + '"'; }
}
