// Stand-in for Minecraft's Ingredient: a test for recipe inputs, by items or item tags.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public record Ingredient(List<Item> items, List<TagKey<Item>> tags) implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());
    /** Reads {"item": id}, {"tag": id} or a list of those (recipes are read, never written). */
    public static final Codec<Ingredient> CODEC_NONEMPTY = Codec.of(i -> { throw new UnsupportedOperationException(); }, Ingredient::read);
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buf, ing) -> {
        buf.writeVarInt(ing.getItems().length);
        for (ItemStack s : ing.getItems()) ItemStack.STREAM_CODEC.encode(buf, s);
    }, buf -> {
        List<Item> items = new ArrayList<>();
        for (int n = buf.readVarInt(); n > 0; n--) items.add(ItemStack.STREAM_CODEC.decode(buf).getItem());
        return new Ingredient(items, List.of());
    });

    public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList(), List.of()); }
    @Override public boolean test(ItemStack stack) { return isEmpty() ? stack.isEmpty() : items.contains(stack.getItem()) || tags.stream().anyMatch(stack::is); }
    public boolean isEmpty() { return items.isEmpty() && tags.isEmpty(); }
    public ItemStack[] getItems() {
        Set<Item> all = new LinkedHashSet<>(items);
        for (TagKey<Item> tag : tags) for (Holder<Item> h : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) all.add(h.value());
        return all.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    private static Ingredient read(Tag tag) {
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        for (Tag t : tag instanceof ListTag l ? l : List.of(tag)) {
            CompoundTag c = (CompoundTag) t;
            ResourceLocation id = ResourceLocation.parse(c.getString(c.contains("tag") ? "tag" : "item"));
            if (c.contains("tag")) tags.add(TagKey.create(Registries.ITEM, id));
            else if (BuiltInRegistries.ITEM.containsKey(id)) items.add(BuiltInRegistries.ITEM.get(id));
            else throw new IllegalStateException("Unknown item '" + id + "'");
        }
        if (items.isEmpty() && tags.isEmpty()) throw new IllegalStateException("Item array cannot be empty, at least one item must be defined");
        return new Ingredient(items, tags);
    }
}
