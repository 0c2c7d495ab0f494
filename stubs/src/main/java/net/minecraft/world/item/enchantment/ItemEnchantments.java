// Stand-in for Minecraft's ItemEnchantments: enchantments and their levels on a stack (saved by name).
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.network.codec.*;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private static final Map<String, Holder<Enchantment>> KNOWN = new HashMap<>();
    public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(Codec.STRING, Codec.INT).xmap(names -> {
        Map<Holder<Enchantment>, Integer> m = new LinkedHashMap<>();
        names.forEach((n, l) -> m.put(KNOWN.get(n), l));
        return new ItemEnchantments(m);
    }, e -> {
        Map<String, Integer> m = new LinkedHashMap<>();
        e.levels.forEach((h, l) -> { KNOWN.put(h.value().description().getString(), h); m.put(h.value().description().getString(), l); });
        return m;
    });
    public static final StreamCodec<ByteBuf, ItemEnchantments> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }
    public boolean isEmpty() { return levels.isEmpty(); }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments from) { levels = new LinkedHashMap<>(from.levels); }
        public void set(Holder<Enchantment> enchantment, int level) { if (level > 0) levels.put(enchantment, level); else levels.remove(enchantment); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(Map.copyOf(levels)); }
    }
}
