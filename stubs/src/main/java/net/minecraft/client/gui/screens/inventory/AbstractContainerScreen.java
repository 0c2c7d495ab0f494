// Stand-in for Minecraft's AbstractContainerScreen: a menu's screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen {
	protected int imageWidth = 176, imageHeight = 166, titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, inventoryLabelY = 72, leftPos, topPos;
	protected final T menu;
	protected final Component playerInventoryTitle = Component.translatable("container.inventory");
	protected Slot hoveredSlot;

	public AbstractContainerScreen(T menu, net.minecraft.world.entity.player.Inventory inventory, Component title) { super(title); this.menu = menu; }

	@Override protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
	@Override public void render(GuiGraphics g, int mx, int my, float pt) {
		super.render(g, mx, my, pt);
		g.pose().pushPose();
		g.pose().translate(leftPos, topPos, 0);
		hoveredSlot = slotAt(mx, my);
		// Drawn without hover highlight, stack counts or the carried stack at the cursor, all of
		// which Minecraft shows.
		for (Slot s : menu.slots) if (s.isActive()) g.renderItem(s.getItem(), s.x, s.y);
		renderLabels(g, mx, my);
		g.pose().popPose();
	}
	@Override public void renderBackground(GuiGraphics g, int mx, int my, float pt) { super.renderBackground(g, mx, my, pt); renderBg(g, pt, mx, my); }
	protected abstract void renderBg(GuiGraphics g, float pt, int mx, int my);
	protected void renderLabels(GuiGraphics g, int mx, int my) {
		g.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
		g.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0x404040, false);
	}
	protected void renderTooltip(GuiGraphics g, int x, int y) { if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) g.renderTooltip(font, hoveredSlot.getItem(), x, y); }
	private Slot slotAt(double mx, double my) {
		for (Slot s : menu.slots) if (s.isActive() && mx >= leftPos + s.x - 1 && mx < leftPos + s.x + 17 && my >= topPos + s.y - 1 && my < topPos + s.y + 17) return s;
		return null;
	}
	@Override public boolean mouseClicked(double mx, double my, int button) { // a widget, else a slot
		Slot s = slotAt(mx, my);
		// Sends only PICKUP or QUICK_MOVE; Minecraft also handles drag-splitting, double-click
		// collecting, middle-click clone and throwing when clicking outside.
		if (!super.mouseClicked(mx, my, button) && s != null) standin.Client.click(menu.containerId, s.index, button, hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
		return true;
	}
	@Override public void tick() { if (minecraft.player.isAlive()) containerTick(); else minecraft.player.closeContainer(); }
	protected void containerTick() {}
	@Override public void removed() { menu.removed(minecraft.player); }
	@Override public void onClose() { minecraft.player.closeContainer(); super.onClose(); }
}
