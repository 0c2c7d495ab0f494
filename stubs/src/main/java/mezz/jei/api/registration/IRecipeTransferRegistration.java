// Stand-in for JEI's IRecipeTransferRegistration: transfer handlers.
package mezz.jei.api.registration;

public interface IRecipeTransferRegistration {
	<C extends net.minecraft.world.inventory.AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> menuClass,
			net.minecraft.world.inventory.MenuType<C> menuType, mezz.jei.api.recipe.RecipeType<R> recipeType,
			int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount);
}
