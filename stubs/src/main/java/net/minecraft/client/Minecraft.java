// Stand-in for Minecraft's client: player, level, screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public net.minecraft.client.player.LocalPlayer player;
	public net.minecraft.client.multiplayer.ClientLevel level;
	public Screen screen;
	public final Font font = new Font();
	private final SoundManager sounds = new SoundManager();
	private final ItemRenderer itemRenderer = new ItemRenderer();

	public static Minecraft getInstance() { return INSTANCE; }
	/**
	 * Null just clears the screen here; Minecraft may open the title or death screen instead.
	 */
	public void setScreen(Screen next) {
		if (screen != null) screen.removed();
		screen = next;
		if (next != null) next.init(this, standin.Client.width, standin.Client.height);
	}
	public SoundManager getSoundManager() { return sounds; }
	public ItemRenderer getItemRenderer() { return itemRenderer; }
}
