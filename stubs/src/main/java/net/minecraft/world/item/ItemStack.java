// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::toTag, ItemStack::fromTag);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = (StreamCodec) ByteBufCodecs.fromCodec(CODEC);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

    private static Tag toTag(ItemStack s) {
        CompoundTag tag = new CompoundTag(), comps = new CompoundTag();
        if (s.isEmpty()) return tag;
        tag.putString("id", BuiltInRegistries.ITEM.getKey(s.item).toString());
        tag.putInt("count", s.count);
        s.components.forEach((t, v) -> comps.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(t).toString(), ((Codec) t.codec()).write(v)));
        if (!comps.isEmpty()) tag.put("components", comps);
        return tag;
    }
    private static ItemStack fromTag(Tag t) {
        CompoundTag tag = (CompoundTag) t, comps = tag.getCompound("components");
        if (tag.isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))), tag.contains("count") ? tag.getInt("count") : 1);
        for (String k : comps.getAllKeys()) {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(k));
            s.components.put(type, type.codec().read(comps.get(k)));
        }
        return s;
    }
    /**
     * An empty stack gives the prefix tag unchanged here; Minecraft throws an
     * IllegalStateException when asked to encode an empty stack.
     */
    public Tag save(HolderLookup.Provider reg, Tag prefix) { return ((CompoundTag) prefix).merge((CompoundTag) toTag(this)); }
    /**
     * Always gives a value here, EMPTY for an empty tag; Minecraft returns an empty Optional when
     * decoding fails.
     */
    public static Optional<ItemStack> parse(HolderLookup.Provider reg, Tag tag) { return Optional.of(fromTag(tag)); }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }
    public ItemStack split(int n) { ItemStack s = copyWithCount(Math.min(n, getCount())); shrink(s.getCount()); return s; }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) {
        ItemStack s = isEmpty() ? EMPTY : new ItemStack(item, n);
        s.components.putAll(components);
        return s;
    }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }

    public <T> T get(DataComponentType<? extends T> type) { return (T) (components.containsKey(type) ? components.get(type) : getItem().components.get(type)); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T v = get(type); return v != null ? v : fallback; }
    public boolean has(DataComponentType<?> type) { return get(type) != null; }
    public <T> T set(DataComponentType<? super T> type, T value) {
        T old = (T) get(type);
        if (value == null || value.equals(getItem().components.get(type))) components.remove(type);
        else if (this != EMPTY) components.put(type, value);
        return old;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && (a.isEmpty() || a.components.equals(b.components)); }
    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
    public int getMaxStackSize() { return get(DataComponents.MAX_STACK_SIZE); }
    public boolean isStackable() { return getMaxStackSize() > 1; }
    public boolean isBarVisible() { return getItem().isBarVisible(this); }
    public int getBarWidth() { return getItem().getBarWidth(this); }
    public int getBarColor() { return getItem().getBarColor(this); }
    public boolean isCorrectToolForDrops(BlockState state) { return getItem().isCorrectToolForDrops(this, state); }
    public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }
    /**
     * The amount is ignored here; Minecraft also raises the player's crafted-item statistic by
     * that amount.
     */
    public void onCraftedBy(Level level, Player player, int amount) { getItem().onCraftedBy(this, level, player); }
    public Component getHoverName() { return getOrDefault(DataComponents.CUSTOM_NAME, getItem().getName(this)); }
    /**
     * Gives only the name line, coloured by rarity, plus the item's own text; Minecraft also adds
     * component lines such as enchantments and, with advanced tooltips, the item id.
     */
    public List<Component> getTooltipLines(Item.TooltipContext ctx, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(getHoverName().copy().withStyle(get(DataComponents.RARITY).color())));
        getItem().appendHoverText(this, ctx, lines, flag);
        return lines;
    }
}
