// Stand-in for Minecraft's EditBox: a filtered one-line text field.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;
import net.minecraft.client.gui.Font;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32, textColor = 0xE0E0E0;
	private Predicate<String> filter = s -> true;

	public EditBox(Font font, int x, int y, int width, int height, net.minecraft.network.chat.Component message) { super(x, y, width, height, message); this.font = font; }

	/**
	 * Ignored; Minecraft draws a border and dark background for a bordered box.
	 */
	public void setBordered(boolean bordered) {}
	public void setTextColor(int color) { textColor = color; }
	public void setFilter(Predicate<String> filter) { this.filter = filter; }
	public void setMaxLength(int max) { value = value.substring(0, Math.min(value.length(), maxLength = max)); }
	public String getValue() { return value; }
	public void setValue(String text) { if (filter.test(text)) value = text.substring(0, Math.min(text.length(), maxLength)); }
	public boolean canConsumeInput() { return visible && isFocused(); }
	/**
	 * Only Backspace works, always at the end; Minecraft also handles cursor keys, Delete,
	 * selection and clipboard.
	 */
	@Override public boolean keyPressed(int key, int scan, int mods) { // Backspace
		if (!canConsumeInput() || key != 259) return false;
		if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
		return true;
	}
	@Override public boolean charTyped(char c, int mods) {
		if (!canConsumeInput() || c < ' ') return false;
		if (value.length() < maxLength) setValue(value + c);
		return true;
	}
	@Override void playDownSound() {}
	@Override protected void renderWidget(net.minecraft.client.gui.GuiGraphics g, int mx, int my, float pt) { g.drawString(font, value + (isFocused() ? "_" : ""), getX(), getY(), textColor, true); }
	@Override protected void updateWidgetNarration(net.minecraft.client.gui.narration.NarrationElementOutput out) {}
}
