// Stand-in for Minecraft's RecipeManager: the loaded recipes, looked up by type and input.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byName = new LinkedHashMap<>();

    /** Decodes each recipe through the serializer its "type" names; a bad one is reported and skipped, as the host does. */
    public void load(Map<ResourceLocation, Tag> recipes) {
        recipes.forEach((id, tag) -> {
            try {
                String type = ((CompoundTag) tag).getString("type");
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(type));
                if (serializer == null && type.startsWith("minecraft:")) return; // vanilla types not served here
                Objects.requireNonNull(serializer, "unknown recipe type " + type);
                byName.put(id, new RecipeHolder<>(id, serializer.codec().codec().parse(NbtOps.INSTANCE, tag).getOrThrow()));
            } catch (RuntimeException e) {
                System.err.println("Parsing error loading recipe " + id + ": " + e.getMessage());
            }
        });
    }
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return byName.values().stream().filter(r -> r.value().getType() == type).map(r -> (RecipeHolder<T>) r).toList();
    }
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return input.isEmpty() ? Optional.empty() : this.<I, T>getAllRecipesFor(type).stream().filter(r -> r.value().matches(input, level)).findFirst();
    }
    public Collection<RecipeHolder<?>> getRecipes() { return byName.values(); }
}
