// Stand-in for Minecraft's ComponentSerialization: components as plain text.
package net.minecraft.network.chat;

public class ComponentSerialization {
	public static final com.mojang.serialization.Codec<Component> CODEC = com.mojang.serialization.Codec.STRING.xmap(Component::literal, Component::getString);
}
