// Stand-in for Minecraft's Rarity.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import net.minecraft.ChatFormatting;

public enum Rarity {
    COMMON(ChatFormatting.WHITE), UNCOMMON(ChatFormatting.YELLOW), RARE(ChatFormatting.AQUA), EPIC(ChatFormatting.LIGHT_PURPLE);

    /**
     * Encodes upper-case constant names; Minecraft's codec uses lower-case names.
     */
    public static final Codec<Rarity> CODEC = Codec.STRING.xmap(Rarity::valueOf, Rarity::name);
    private final ChatFormatting color;

    Rarity(ChatFormatting color) { this.color = color; }
    public ChatFormatting color() { return color; }
}
