// Stand-in for JEI's IRecipeCategory: lays out recipes.
package mezz.jei.api.recipe.category;

public interface IRecipeCategory<T> {
	mezz.jei.api.recipe.RecipeType<T> getRecipeType();
	net.minecraft.network.chat.Component getTitle();
	mezz.jei.api.gui.drawable.IDrawable getIcon();
	int getWidth();
	int getHeight();
	void setRecipe(mezz.jei.api.gui.builder.IRecipeLayoutBuilder builder, T recipe, mezz.jei.api.recipe.IFocusGroup focuses);
	default void draw(T recipe, mezz.jei.api.gui.ingredient.IRecipeSlotsView view, net.minecraft.client.gui.GuiGraphics g, double mouseX, double mouseY) {}
}
