// Stand-in for Minecraft's Unbreakable.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

public record Unbreakable(boolean showInTooltip) {
    /**
     * Reads and writes a bare boolean, unlike Minecraft, which uses an object with an optional
     * show_in_tooltip field.
     */
    public static final Codec<Unbreakable> CODEC = Codec.BOOL.xmap(Unbreakable::new, Unbreakable::showInTooltip);
}
