// Stand-in for Minecraft's ShapedRecipePattern: matched as drawn or mirrored.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;

public record ShapedRecipePattern(int width, int height, NonNullList<Ingredient> ingredients) {
    private static final Codec<Map<String, Ingredient>> KEY = Codec.unboundedMap(Codec.STRING, Ingredient.CODEC_NONEMPTY);
    /**
     * Decoding only: encoding throws.
     */
    public static final MapCodec<ShapedRecipePattern> MAP_CODEC = MapCodec.of((p, tag) -> { throw new UnsupportedOperationException(); },
        tag -> of(KEY.read(tag.get("key")), Codec.STRING.listOf().read(tag.get("pattern"))));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.VAR_INT, ShapedRecipePattern::width,
        ByteBufCodecs.VAR_INT, ShapedRecipePattern::height, Ingredient.CONTENTS_STREAM_CODEC.apply(ByteBufCodecs.list()), ShapedRecipePattern::ingredients, (w, h, l) -> {
            NonNullList<Ingredient> list = NonNullList.create();
            list.addAll(l);
            return new ShapedRecipePattern(w, h, list);
        });

    /**
     * Takes the pattern as written, with no trimming of blank edges and no check of row widths or
     * unused keys, unlike Minecraft, which does all three.
     */
    private static ShapedRecipePattern of(Map<String, Ingredient> key, List<String> pattern) {
        int w = pattern.get(0).length();
        NonNullList<Ingredient> list = NonNullList.withSize(w * pattern.size(), Ingredient.EMPTY);
        for (int i = 0; i < list.size(); i++) {
            char c = pattern.get(i / w).charAt(i % w);
            if (c != ' ') list.set(i, Objects.requireNonNull(key.get("" + c), () -> "Pattern references undefined symbol '" + c + "'"));
        }
        return new ShapedRecipePattern(w, pattern.size(), list);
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
