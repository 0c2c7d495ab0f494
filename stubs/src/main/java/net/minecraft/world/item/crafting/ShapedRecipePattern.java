// Stand-in for Minecraft's ShapedRecipePattern: a keyed grid of ingredients, matched as drawn or mirrored.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record ShapedRecipePattern(int width, int height, NonNullList<Ingredient> ingredients) {
    private static final Codec<Map<String, Ingredient>> KEY = Codec.unboundedMap(Codec.STRING, Ingredient.CODEC_NONEMPTY);
    public static final MapCodec<ShapedRecipePattern> MAP_CODEC = MapCodec.of((p, tag) -> { throw new UnsupportedOperationException(); },
        tag -> of(KEY.read(tag.get("key")), Codec.STRING.listOf().read(tag.get("pattern"))));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = StreamCodec.of((buf, p) -> {
        buf.writeVarInt(p.width);
        buf.writeVarInt(p.height);
        for (Ingredient i : p.ingredients) Ingredient.CONTENTS_STREAM_CODEC.encode(buf, i);
    }, buf -> {
        int w = buf.readVarInt(), h = buf.readVarInt();
        NonNullList<Ingredient> list = NonNullList.withSize(w * h, Ingredient.EMPTY);
        for (int i = 0; i < list.size(); i++) list.set(i, Ingredient.CONTENTS_STREAM_CODEC.decode(buf));
        return new ShapedRecipePattern(w, h, list);
    });

    /** Trims blank rows and columns; every symbol must be defined and every key used. */
    private static ShapedRecipePattern of(Map<String, Ingredient> key, List<String> pattern) {
        int left = 99, right = -1, top = -1, bottom = -1;
        for (int y = 0; y < pattern.size(); y++) {
            String row = pattern.get(y);
            if (row.isBlank()) continue;
            left = Math.min(left, row.length() - row.stripLeading().length());
            right = Math.max(right, row.stripTrailing().length() - 1);
            bottom = y;
            if (top < 0) top = y;
        }
        int w = right - left + 1, h = bottom - top + 1;
        NonNullList<Ingredient> list = NonNullList.withSize(Math.max(0, w * h), Ingredient.EMPTY);
        Set<String> unused = new HashSet<>(key.keySet());
        for (int i = 0; i < list.size(); i++) {
            String c = String.valueOf(pattern.get(i / w + top).charAt(i % w + left));
            if (c.equals(" ")) continue;
            if (!key.containsKey(c)) throw new IllegalStateException("Pattern references symbol '" + c + "' but it's not defined in the key");
            unused.remove(c);
            list.set(i, key.get(c));
        }
        if (list.isEmpty() || !unused.isEmpty()) throw new IllegalStateException("Invalid pattern: empty, or unused keys " + unused);
        return new ShapedRecipePattern(w, h, list);
    }

    public boolean matches(CraftingInput input) {
        return input.width() == width && input.height() == height && (matches(input, false) || matches(input, true));
    }
    private boolean matches(CraftingInput input, boolean mirrored) {
        for (int i = 0; i < ingredients.size(); i++)
            if (!ingredients.get(mirrored ? i - i % width + width - 1 - i % width : i).test(input.getItem(i % width, i / width))) return false;
        return true;
    }
}
