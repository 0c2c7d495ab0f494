// Stand-in for Minecraft's Style: text colour and bold/italic/underline.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, boolean bold, boolean italic, boolean underlined) {
	public static final Style EMPTY = new Style(null, false, false, false);

	public Style applyFormat(ChatFormatting f) {
		return switch (f) {
			case BOLD -> new Style(color, true, italic, underlined);
			case ITALIC -> new Style(color, bold, true, underlined);
			case UNDERLINE -> new Style(color, bold, italic, true);
			case RESET -> EMPTY;
			case OBFUSCATED, STRIKETHROUGH -> this;
			default -> new Style(f, bold, italic, underlined);
		};
	}
}
