// Stand-in for Minecraft's LocalPlayer: the client's player.
package net.minecraft.client.player;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(net.minecraft.client.multiplayer.ClientLevel level, com.mojang.authlib.GameProfile profile) { super(level, profile); }

	@Override public void closeContainer() {
		standin.Host.serverPlayer.closeContainer();
		containerMenu = inventoryMenu;
		net.minecraft.client.Minecraft.getInstance().setScreen(null);
	}
}
