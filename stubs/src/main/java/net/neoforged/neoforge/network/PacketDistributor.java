// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Payloads;

public final class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... more) {
		Payloads.send(payload, true, true);
		for (CustomPacketPayload p : more) Payloads.send(p, true, true);
	}

	// Only the host's own player has a client: payloads for others are encoded and decoded, not handled.
	public static void sendToPlayer(net.minecraft.server.level.ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
		Payloads.send(payload, false, player == standin.Host.serverPlayer);
		for (CustomPacketPayload p : more) Payloads.send(p, false, player == standin.Host.serverPlayer);
	}
}
