// Stand-in for the host network channel: payloads by id, sent through a real byte buffer.
package standin;

import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class Payloads {
	private static final Map<String, Object[]> PAYLOADS = new HashMap<>();

	public static void register(CustomPacketPayload.Type<?> type, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, boolean toServer, IPayloadHandler<?> handler) {
		if (PAYLOADS.putIfAbsent(type.id() + (toServer ? ">server" : ">client"), new Object[] {codec, handler}) != null) throw new IllegalStateException("Duplicate payload " + type.id());
	}

	public static void send(CustomPacketPayload payload, boolean toServer, boolean deliver) {
		Object[] e = PAYLOADS.get(payload.type().id() + (toServer ? ">server" : ">client"));
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(io.netty.buffer.Unpooled.buffer(), Host.registryAccess());
		((StreamCodec) e[0]).encode(buf, payload);
		Object received = ((StreamCodec) e[0]).decode(buf);
		if (buf.isReadable()) throw new IllegalStateException(payload.type().id() + " left bytes unread");
		var player = toServer ? Host.serverPlayer : net.minecraft.client.Minecraft.getInstance().player;
		// The handler runs at once inside send, where NeoForge handles it only after it crosses
		// the connection.
		if (deliver) ((IPayloadHandler) e[1]).handle((CustomPacketPayload) received, () -> player);
	}
}
