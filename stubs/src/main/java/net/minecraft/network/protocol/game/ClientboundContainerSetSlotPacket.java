// Stand-in for Minecraft's ClientboundContainerSetSlotPacket.
package net.minecraft.network.protocol.game;

public record ClientboundContainerSetSlotPacket(int getContainerId, int getStateId, int getSlot, net.minecraft.world.item.ItemStack getItem)
	implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {}
