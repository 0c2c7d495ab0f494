// Stand-in for JEI's runtime: runs and records plugin registrations.
package standin;

import java.util.*;
import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public final class JeiRuntime {
	public static final List<IRecipeCategory<?>> categories = new ArrayList<>();
	public static final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
	// Each entry lists a registration's arguments in order.
	public static final List<List<Object>> info = new ArrayList<>(), catalysts = new ArrayList<>(), transfers = new ArrayList<>(), clickAreas = new ArrayList<>();

	public record Slot(mezz.jei.api.recipe.RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements mezz.jei.api.gui.builder.IRecipeSlotBuilder {
		public Slot addIngredients(net.minecraft.world.item.crafting.Ingredient i) { stacks.addAll(List.of(i.getItems())); return this; }
		public Slot addItemStack(ItemStack stack) { stacks.add(stack); return this; }
	}

	// Runs the registrations in JEI's order, replacing what an earlier run kept.
	public static void run(Object plugin) {
		var p = (mezz.jei.api.IModPlugin) plugin;
		for (Collection<?> c : List.of(categories, recipes.keySet(), info, catalysts, transfers, clickAreas)) c.clear();
		// Only these five phases run; JEI also calls subtype, ingredient, advanced and runtime
		// registration.
		var r = new Registration();
		p.registerCategories(r);
		p.registerRecipes(r);
		p.registerRecipeTransferHandlers(r);
		p.registerRecipeCatalysts(r);
		p.registerGuiHandlers(r);
	}

	// The slots that setRecipe places; then the category draws the recipe.
	public static <T> List<Slot> layout(IRecipeCategory<T> category, T recipe, net.minecraft.client.gui.GuiGraphics g) {
		List<Slot> slots = new ArrayList<>();
		// The focus argument is null, where JEI passes a focus group.
		category.setRecipe((role, x, y) -> { Slot s = new Slot(role, x, y, new ArrayList<>()); slots.add(s); return s; }, recipe, null);
		// The slots view is null, where JEI passes one.
		category.draw(recipe, null, g, 0, 0);
		// Only each slot's first stack is drawn; JEI cycles through them.
		for (Slot s : slots) if (!s.stacks.isEmpty()) g.renderItem(s.stacks.get(0), s.x, s.y);
		return slots;
	}

	private static final class Registration implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeTransferRegistration,
			IRecipeCatalystRegistration, IGuiHandlerRegistration, IJeiHelpers, IGuiHelper {
		public void addRecipeCategories(IRecipeCategory<?>... c) { categories.addAll(List.of(c)); }
		public Registration getJeiHelpers() { return this; }
		public Registration getGuiHelper() { return this; }
		public IDrawable createDrawableItemStack(ItemStack stack) { return (g, x, y) -> g.renderItem(stack, x, y); }
		public IDrawableStatic getSlotDrawable() { return box(18, 18); }
		public IDrawableStatic getOutputSlot() { return box(26, 26); }
		public IDrawableStatic getRecipeArrow() { return box(24, 17); }
		/**
		 * A flat grey fill stands where JEI draws textures.
		 */
		static IDrawableStatic box(int w, int h) { return (g, x, y) -> g.fill(x, y, x + w, y + h, 0xFF8B8B8B); }
		public <T> void addRecipes(RecipeType<T> type, List<T> list) { recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(list); }
		public <T> void addIngredientInfo(T ingredient, Class<T> type, net.minecraft.network.chat.Component... lines) { info.add(List.of(ingredient, List.of(lines))); }
		public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... types) { catalysts.add(List.of(catalyst, List.of(types))); }
		public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> menuClass, MenuType<C> menuType, RecipeType<R> recipeType, int recipeStart, int recipeCount, int invStart, int invCount) {
			transfers.add(List.of(menuClass, menuType, recipeType, recipeStart, recipeCount, invStart, invCount));
		}
		public <T extends net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screen, int x, int y, int w, int h, RecipeType<?>... types) {
			clickAreas.add(List.of(screen, x, y, w, h, List.of(types)));
		}
	}
}
