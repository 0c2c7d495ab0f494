// Stand-in for Minecraft's Font: AWT text metrics.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	/**
	 * Widths come from an AWT sans-serif face, not Minecraft's glyph widths, so text fits can
	 * differ.
	 */
	final java.awt.Font awt = new java.awt.Font("SansSerif", 0, 8);
	private final java.awt.FontMetrics metrics = new java.awt.image.BufferedImage(1, 1, 2).createGraphics().getFontMetrics(awt);

	public int width(String s) { return metrics.stringWidth(s); }
	public int width(Component text) { return width(text.getString()); }
	public int width(FormattedCharSequence seq) { return width(text(seq)); }
	public String plainSubstrByWidth(String s, int maxWidth) {
		int n = 0;
		while (n < s.length() && width(s.substring(0, n + 1)) <= maxWidth) n++;
		return s.substring(0, n);
	}
	public java.util.List<FormattedCharSequence> split(Component text, int maxWidth) { // at line feeds only
		return text.getString().lines().map(s -> FormattedCharSequence.forward(s, null)).toList();
	}
	static String text(FormattedCharSequence seq) {
		StringBuilder sb = new StringBuilder();
		seq.accept((pos, style, cp) -> sb.appendCodePoint(cp) != null);
		return sb.toString();
	}
}
