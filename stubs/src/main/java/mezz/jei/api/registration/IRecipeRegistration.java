// Stand-in for JEI's IRecipeRegistration: adds recipes and info.
package mezz.jei.api.registration;

public interface IRecipeRegistration {
	<T> void addRecipes(mezz.jei.api.recipe.RecipeType<T> type, java.util.List<T> recipes);
	<T> void addIngredientInfo(T ingredient, Class<T> type, net.minecraft.network.chat.Component... lines);
}
