// Stand-in for the host's client: menus, slot clicks, player input.
package standin;

import java.util.HashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.*;
import net.minecraft.world.inventory.*;

public final class Client {
	public static int width = 480, height = 270; // the GUI-scaled window size
	public static boolean shift; // held: slot clicks quick-move
	public static final java.util.Map<Object, Object> layers = new HashMap<>(), entityRenderers = new HashMap<>(), blockEntityRenderers = new HashMap<>();

	// Opening a menu on the client: the client menu from the type's factory, then the registered screen.
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void openMenu(MenuType<?> type, int id, net.minecraft.network.RegistryFriendlyByteBuf extra, net.minecraft.network.chat.Component title) {
		var p = Minecraft.getInstance().player;
		MenuScreens.ScreenConstructor f = MenuScreens.getConstructor(type);
		if (f == null) { System.err.println("No screen registered for menu type " + type); return; }
		p.containerMenu = type.create(id, p.getInventory(), extra);
		Minecraft.getInstance().setScreen(f.create(p.containerMenu, p.getInventory(), title));
	}

	public static AbstractContainerMenu menu(int containerId) {
		var p = Minecraft.getInstance().player;
		return p != null && p.containerMenu.containerId == containerId ? p.containerMenu : null;
	}

	// A slot click as the server gets it; broadcastChanges brings the result to the client.
	public static void click(int containerId, int slot, int button, ClickType type) {
		var m = Host.serverPlayer.containerMenu;
		if (m.containerId != containerId) return;
		m.clicked(slot, button, type, Host.serverPlayer);
		m.broadcastChanges();
	}

	public static Screen screen() { return Minecraft.getInstance().screen; }
	public static void tick() { if (screen() != null) screen().tick(); }
	public static GuiGraphics render(int mouseX, int mouseY) {
		var g = new GuiGraphics(width, height);
		screen().render(g, mouseX, mouseY, 0);
		return g;
	}
	public static boolean clickAt(double x, double y, int button) { return screen().mouseClicked(x, y, button); }
	public static boolean press(net.minecraft.client.gui.components.AbstractWidget w, int button) { return clickAt(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0, button); }
}
