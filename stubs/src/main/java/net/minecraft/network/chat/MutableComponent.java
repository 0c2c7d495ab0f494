// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;

public class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }

	/**
	 * Formats are ignored here, unlike Minecraft, which applies them to the component's style.
	 */
	public MutableComponent withStyle(net.minecraft.ChatFormatting... formats) { return this; }
	public MutableComponent append(Component c) { siblings.add(c); return this; }
	public MutableComponent append(String s) { return append(Component.literal(s)); }

	@Override public String getString() {
		String s = text;
		if (args != null) try {
			s = net.minecraft.locale.Language.getInstance().getOrDefault(text, text);
			s = String.format(s, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
		} catch (IllegalFormatException e) {}
		for (Component c : siblings) s += c.getString();
		return s;
	}
	@Override public MutableComponent copy() {
		MutableComponent c = new MutableComponent(text, args);
		c.siblings.addAll(siblings);
		return c;
	}
	@Override public String toString() { return getString(); }
}
