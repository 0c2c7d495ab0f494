// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public record Ingredient(List<Item> items) implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());
    /**
     * Decoding only: encoding throws here, unlike Minecraft's codec, which works both ways.
     */
    public static final Codec<Ingredient> CODEC_NONEMPTY = Codec.of(i -> { throw new UnsupportedOperationException(); }, Ingredient::read);
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list())
        .map(l -> new Ingredient(l.stream().map(ItemStack::getItem).toList()), i -> List.of(i.getItems()));

    @Override public boolean test(ItemStack stack) { return isEmpty() ? stack.isEmpty() : items.contains(stack.getItem()); }
    public boolean isEmpty() { return items.isEmpty(); }
    public ItemStack[] getItems() { return items.stream().map(ItemStack::new).toArray(ItemStack[]::new); }

    /**
     * Only item ids are read, and item tags are not supported, unlike Minecraft, which accepts tag
     * entries too.
     */
    private static Ingredient read(Tag tag) {
        List<Item> items = new ArrayList<>();
        for (Tag t : tag instanceof ListTag l ? l : List.of(tag)) {
            ResourceLocation id = ResourceLocation.parse(((CompoundTag) t).getString("item"));
            if (!BuiltInRegistries.ITEM.containsKey(id)) throw new IllegalStateException("Unknown item '" + id + "'");
            items.add(BuiltInRegistries.ITEM.get(id));
        }
        return new Ingredient(items);
    }
}
