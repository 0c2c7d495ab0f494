// Stand-in for Minecraft's MutableComponent: a styled component with siblings.
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
	/** The literal text, or the translation key when args is not null. */
	private final String text;
	private final Object[] args;
	private Style style = Style.EMPTY;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	@Override public Style getStyle() { return style; }
	public MutableComponent withStyle(ChatFormatting... formats) {
		for (ChatFormatting f : formats) style = style.applyFormat(f);
		return this;
	}
	public MutableComponent append(Component c) { siblings.add(c); return this; }
	public MutableComponent append(String s) { return append(Component.literal(s)); }

	/** Fills %s and %n$s from the arguments as the host does; a pattern it cannot fill is shown as it is. */
	private String content() {
		if (args == null) return text;
		String pattern = Language.getInstance().getOrDefault(text, text);
		StringBuilder out = new StringBuilder();
		Matcher m = FORMAT.matcher(pattern);
		int last = 0, next = 0;
		while (m.find()) {
			out.append(pattern, last, m.start());
			last = m.end();
			if (m.group(2).equals("%")) {
				out.append('%');
				continue;
			}
			int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
			if (!m.group(2).equals("s") || i >= args.length) return pattern;
			out.append(args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]));
		}
		return out.append(pattern.substring(last)).toString();
	}

	@Override public String getString() {
		StringBuilder b = new StringBuilder(content());
		for (Component c : siblings) b.append(c.getString());
		return b.toString();
	}
	@Override public MutableComponent copy() {
		MutableComponent c = new MutableComponent(text, args);
		c.style = style;
		c.siblings.addAll(siblings);
		return c;
	}
	@Override public String toString() { return getString(); }
}
