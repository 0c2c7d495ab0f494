// Stand-in for NeoForge's RegisterMenuScreensEvent: menu screens.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.*;

public class RegisterMenuScreensEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
	public <M extends net.minecraft.world.inventory.AbstractContainerMenu, U extends Screen> void register(net.minecraft.world.inventory.MenuType<? extends M> type, MenuScreens.ScreenConstructor<M, U> factory) {
		MenuScreens.register(type, factory);
	}
}
