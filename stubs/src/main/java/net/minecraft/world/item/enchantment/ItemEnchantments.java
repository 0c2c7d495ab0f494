// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private static final Map<String, Holder<Enchantment>> KNOWN = new HashMap<>();
    /**
     * Keys by description text and resolves names only from holders seen in an earlier encode,
     * else a null key, unlike Minecraft's registry ids.
     */
    public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(Codec.STRING, Codec.INT).xmap(m -> {
        Map<Holder<Enchantment>, Integer> l = new HashMap<>();
        m.forEach((n, v) -> l.put(KNOWN.get(n), v));
        return new ItemEnchantments(l);
    }, e -> {
        Map<String, Integer> m = new HashMap<>();
        e.levels.forEach((h, v) -> { String n = h.value().description().getString(); KNOWN.put(n, h); m.put(n, v); });
        return m;
    });

    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments from) { levels = new HashMap<>(from.levels); }
        public void set(Holder<Enchantment> enchantment, int level) { if (level > 0) levels.put(enchantment, level); else levels.remove(enchantment); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(Map.copyOf(levels)); }
    }
}
