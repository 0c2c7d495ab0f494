// Stand-in for Minecraft's LocalPlayer: the client's player.
package net.minecraft.client.player;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
	public LocalPlayer(net.minecraft.client.multiplayer.ClientLevel level, com.mojang.authlib.GameProfile profile) { super(level, net.minecraft.core.BlockPos.ZERO, 0, profile); }

	@Override public void closeContainer() {
		// Closes the server player directly instead of sending a close packet.
		standin.Host.serverPlayer.closeContainer();
		containerMenu = inventoryMenu;
		net.minecraft.client.Minecraft.getInstance().setScreen(null);
	}
}
