// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

/**
 * Mixed element types are allowed, unlike in Minecraft.
 */
public class ListTag extends java.util.ArrayList<Tag> implements Tag {
	@Override public byte getId() { return TAG_LIST; }
	@Override public ListTag copy() { ListTag l = new ListTag(); for (Tag t : this) l.add(t.copy()); return l; }
}
