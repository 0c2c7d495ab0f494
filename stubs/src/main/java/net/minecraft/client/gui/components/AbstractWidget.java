// Stand-in for Minecraft's AbstractWidget: a rectangle taking input.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;

public abstract class AbstractWidget {
	protected int width, height;
	private final int x, y;
	protected boolean isHovered;
	public boolean active = true, visible = true;
	private boolean focused;
	private Tooltip tooltip;

	public AbstractWidget(int x, int y, int width, int height, net.minecraft.network.chat.Component message) { this.x = x; this.y = y; this.width = width; this.height = height; }

	public final void render(GuiGraphics g, int mx, int my, float pt) {
		isHovered = mx >= x && my >= y && mx < x + width && my < y + height;
		if (!visible) return;
		renderWidget(g, mx, my, pt);
		// Drawn at once, so widgets rendered later can cover it; Minecraft defers widget tooltips
		// until the rest of the screen is drawn.
		if (isHovered && tooltip != null) g.renderTooltip(Minecraft.getInstance().font, tooltip.message(), mx, my);
	}
	protected abstract void renderWidget(GuiGraphics g, int mx, int my, float pt);
	protected abstract void updateWidgetNarration(NarrationElementOutput out);
	protected void defaultButtonNarrationText(NarrationElementOutput out) {}
	public boolean isHovered() { return isHovered; }
	public boolean isMouseOver(double mx, double my) { return active && visible && mx >= x && my >= y && mx < x + width && my < y + height; }
	public boolean mouseClicked(double mx, double my, int button) {
		if (button != 0 || !isMouseOver(mx, my)) return false;
		playDownSound();
		onClick(mx, my);
		return true;
	}
	public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) { return false; }
	public boolean keyPressed(int key, int scan, int mods) { return false; }
	public boolean charTyped(char c, int mods) { return false; }
	public void onClick(double mx, double my) {}
	void playDownSound() { Minecraft.getInstance().getSoundManager().play(net.minecraft.client.resources.sounds.SimpleSoundInstance.forUI(net.minecraft.sounds.SoundEvents.UI_BUTTON_CLICK, 1f)); }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
	public void setFocused(boolean focused) { this.focused = focused; }
	public boolean isFocused() { return focused; }
}
