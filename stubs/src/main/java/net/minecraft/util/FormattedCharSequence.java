// Stand-in for Minecraft's FormattedCharSequence.
package net.minecraft.util;

public interface FormattedCharSequence {
	boolean accept(FormattedCharSink sink);

	/**
	 * Passes position 0 for every character; Minecraft passes each character's index.
	 */
	static FormattedCharSequence forward(String text, net.minecraft.network.chat.Style style) { return sink -> text.codePoints().allMatch(cp -> sink.accept(0, style, cp)); }
}
