// Stand-in for Minecraft's FormattedCharSequence: styled text for a sink.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
	boolean accept(FormattedCharSink sink);

	static FormattedCharSequence forward(String text, Style style) { return sink -> text.codePoints().allMatch(cp -> sink.accept(0, style, cp)); }
}
