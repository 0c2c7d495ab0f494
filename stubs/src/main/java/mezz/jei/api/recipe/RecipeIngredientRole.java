// Stand-in for JEI's RecipeIngredientRole: a slot's role.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT }
