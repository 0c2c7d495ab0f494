// Stand-in for Minecraft's Screen: widgets and input dispatch.
package net.minecraft.client.gui.screens;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	public int width, height;
	protected Minecraft minecraft;
	protected net.minecraft.client.gui.Font font;
	private final List<AbstractWidget> children = new java.util.ArrayList<>();
	private AbstractWidget focused;

	protected Screen(Component title) { this.title = title; }

	public final void init(Minecraft mc, int width, int height) {
		minecraft = mc;
		font = mc.font;
		this.width = width;
		this.height = height;
		children.clear();
		setFocused(null);
		init();
	}
	protected void init() {}
	protected <T extends AbstractWidget> T addRenderableWidget(T widget) { children.add(widget); return widget; }
	public List<AbstractWidget> children() { return children; }
	public void render(GuiGraphics g, int mx, int my, float pt) {
		renderBackground(g, mx, my, pt);
		for (AbstractWidget w : List.copyOf(children)) w.render(g, mx, my, pt);
	}
	/**
	 * A flat fill; Minecraft draws a gradient over the level or a menu background.
	 */
	public void renderBackground(GuiGraphics g, int mx, int my, float pt) { g.fill(0, 0, width, height, 0xC0101010); }
	public void tick() {}
	public void removed() {}
	public void onClose() { minecraft.setScreen(null); }
	public boolean isPauseScreen() { return true; }
	public void setFocused(AbstractWidget widget) {
		if (focused != null) focused.setFocused(false);
		if (widget != null) widget.setFocused(true);
		focused = widget;
	}
	public boolean mouseClicked(double mx, double my, int button) {
		for (AbstractWidget w : List.copyOf(children)) if (w.mouseClicked(mx, my, button)) { setFocused(w); return true; }
		return false;
	}
	public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) {
		for (AbstractWidget w : children) if (w.isMouseOver(mx, my)) return w.mouseScrolled(mx, my, scrollX, scrollY);
		return false;
	}
	public boolean keyPressed(int key, int scan, int mods) {
		// Escape always closes here; Minecraft asks shouldCloseOnEsc first and also moves focus
		// with Tab.
		if (key == 256) onClose(); // Escape
		return key == 256 || focused != null && focused.keyPressed(key, scan, mods);
	}
	public boolean charTyped(char c, int mods) { return focused != null && focused.charTyped(c, mods); }
	public static boolean hasShiftDown() { return standin.Client.shift; }
}
