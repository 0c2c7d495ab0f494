// Stand-in for Minecraft's ListTag: an ordered list of tags.
package net.minecraft.nbt;

public class ListTag extends java.util.ArrayList<Tag> implements Tag {
	public CompoundTag getCompound(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
	public int getElementType() { return isEmpty() ? TAG_END : get(0).getId(); }
	@Override public byte getId() { return TAG_LIST; }
	@Override public ListTag copy() { ListTag l = new ListTag(); for (Tag t : this) l.add(t.copy()); return l; }
}
