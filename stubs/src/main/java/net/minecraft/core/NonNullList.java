// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends ArrayList<E> {
	private final E defaultValue;

	private NonNullList(E defaultValue) { this.defaultValue = defaultValue; }
	public static <E> NonNullList<E> create() { return new NonNullList<>(null); }
	public static <E> NonNullList<E> withSize(int size, E defaultValue) {
		NonNullList<E> l = new NonNullList<>(Objects.requireNonNull(defaultValue));
		l.addAll(Collections.nCopies(size, defaultValue));
		return l;
	}

	/**
	 * Only set rejects null here; Minecraft's add rejects it as well.
	 */
	@Override public E set(int i, E v) { return super.set(i, Objects.requireNonNull(v)); }
	@Override public void clear() {
		if (defaultValue == null) super.clear();
		else Collections.fill(this, defaultValue);
	}
}
