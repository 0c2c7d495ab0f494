// Stand-in for Minecraft's ServerGamePacketListenerImpl: passes slot packets to the client menu.
package net.minecraft.server.network;

import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;

public class ServerGamePacketListenerImpl {
	public void send(Packet<?> packet) {
		if (packet instanceof ClientboundContainerSetSlotPacket p && standin.Client.menu(p.getContainerId()) != null)
			standin.Client.menu(p.getContainerId()).setItem(p.getSlot(), p.getStateId(), p.getItem().copy());
	}
}
