// Stand-in for Minecraft's FormattedCharSink.
package net.minecraft.util;

public interface FormattedCharSink { boolean accept(int position, net.minecraft.network.chat.Style style, int codePoint); }
