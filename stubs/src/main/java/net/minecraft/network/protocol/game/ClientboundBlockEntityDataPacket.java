// Stand-in for Minecraft's ClientboundBlockEntityDataPacket.
package net.minecraft.network.protocol.game;

/**
 * Carries only the tag; Minecraft's packet also holds the block position and type.
 */
public record ClientboundBlockEntityDataPacket(net.minecraft.nbt.CompoundTag getTag) implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {
	public static ClientboundBlockEntityDataPacket create(net.minecraft.world.level.block.entity.BlockEntity be) { return new ClientboundBlockEntityDataPacket(be.getUpdateTag(standin.Host.registryAccess())); }
}
