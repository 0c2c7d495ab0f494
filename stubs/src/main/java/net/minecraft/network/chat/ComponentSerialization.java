// Stand-in for Minecraft's ComponentSerialization: components as plain text.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import net.minecraft.network.codec.*;

public class ComponentSerialization {
	public static final Codec<Component> CODEC = Codec.STRING.xmap(Component::literal, Component::getString);
	public static final StreamCodec<io.netty.buffer.ByteBuf, Component> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(Component::literal, Component::getString);
}
