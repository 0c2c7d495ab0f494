/*
 * Defines a shaped crafting recipe that is kept apart from vanilla crafting by its own recipe
 * type, plus the serializer that reads it from data-pack JSON and sends it to clients. Grid
 * matching is handed entirely to the vanilla ShapedRecipePattern, and crafting returns a copy of
 * the stored result stack. getSerializer and getType call get() on ModRegistry holders, which
 * throws if that registration has not happened, so both only work once the mod is registered.
 */
package com.velsavan.createandroids.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.velsavan.createandroids.ModRegistry;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.Level;

/** A shaped 3x3 recipe crafted only at the android workbench. */
public record WorkbenchRecipe(ShapedRecipePattern pattern, ItemStack result) implements Recipe<CraftingInput> {

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The whole test rests on the pattern, which checks ingredient placement against the
        // input's width and height; the level argument plays no part.
        return pattern.matches(input);
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // Copies the stack so the crafted output can be changed without altering the recipe's own
        // result.
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // A smaller pattern fits a larger grid: a 3x3 grid accepts a 2x2 pattern (3 >= 2 on both
        // axes), while a 2x2 grid refuses a 3-wide pattern.
        return width >= pattern.width() && height >= pattern.height();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // Returns the stored stack itself, not a copy, so callers must not modify it.
        return result;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return pattern.ingredients();
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRegistry.WORKBENCH_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return ModRegistry.WORKBENCH_RECIPE.get();
    }

    /** JSON like a vanilla shaped recipe: "pattern", "key" and "result" {"id", "count"}. */
    public static class Serializer implements RecipeSerializer<WorkbenchRecipe> {
        /**
         * The pattern is a MapCodec merged into the group, so its "pattern" and "key" fields sit
         * at the top level of the JSON object beside "result".
         */
        private static final MapCodec<WorkbenchRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                ShapedRecipePattern.MAP_CODEC.forGetter(WorkbenchRecipe::pattern),
                ItemStack.CODEC.fieldOf("result").forGetter(WorkbenchRecipe::result)
        ).apply(i, WorkbenchRecipe::new));
        /**
         * The network form writes the pattern and then the result, the same order the record's
         * constructor takes them.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, WorkbenchRecipe> STREAM_CODEC = StreamCodec.composite(
                ShapedRecipePattern.STREAM_CODEC, WorkbenchRecipe::pattern,
                ItemStack.STREAM_CODEC, WorkbenchRecipe::result,
                WorkbenchRecipe::new);

        @Override
        public MapCodec<WorkbenchRecipe> codec() { return CODEC; }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, WorkbenchRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
