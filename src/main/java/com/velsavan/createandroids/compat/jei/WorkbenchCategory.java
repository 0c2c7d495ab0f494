/*
 * Tells JEI how to show a workbench recipe in a 120x56 panel: a 3x3 input grid on the left, an
 * arrow, and an output slot on the right. The slot, arrow and icon drawables come from the JEI GUI
 * helper once, in the constructor. `setRecipe` places the recipe's pattern ingredients and its
 * result into slots, while `draw` paints the static grid, arrow and output frame underneath them.
 */
package com.velsavan.createandroids.compat.jei;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.recipe.WorkbenchRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

/** JEI category for android workbench recipes. */
public class WorkbenchCategory implements IRecipeCategory<RecipeHolder<WorkbenchRecipe>> {
    private final IDrawable icon;
    private final IDrawableStatic slot;
    private final IDrawableStatic output;
    private final IDrawableStatic arrow;

    /**
     * Creates the drawables once and reuses them on every `draw` call.
     */
    public WorkbenchCategory(IGuiHelper gui) {
        this.icon = gui.createDrawableItemStack(new ItemStack(ModRegistry.WORKBENCH_ITEM.get()));
        this.slot = gui.getSlotDrawable();
        this.output = gui.getOutputSlot();
        this.arrow = gui.getRecipeArrow();
    }

    @Override
    public RecipeType<RecipeHolder<WorkbenchRecipe>> getRecipeType() {
        return JeiCompat.WORKBENCH;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("container.createandroids.android_workbench");
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return 120;
    }

    @Override
    public int getHeight() {
        return 56;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, RecipeHolder<WorkbenchRecipe> holder, IFocusGroup focuses) {
        WorkbenchRecipe r = holder.value();
        // Pattern size decides how many input slots exist; a 2x2 pattern fills only the top-left
        // four cells of the grid.
        int w = r.pattern().width();
        int h = r.pattern().height();
        NonNullList<Ingredient> ing = r.pattern().ingredients();
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                // Ingredients are stored row by row, so in a 2-wide pattern row 1, column 0 is
                // index 0 + 1*2 = 2.
                Ingredient i = ing.get(col + row * w);
                // Input slots sit 1 px inside the 18 px frames drawn at col*18, row*18, so the
                // item lands inside the border.
                builder.addSlot(RecipeIngredientRole.INPUT, 1 + col * 18, 1 + row * 18).addIngredients(i);
            }
        }
        ClientLevel level = Minecraft.getInstance().level;
        // Without a client level there are no registries to resolve the result, so an empty stack
        // is shown.
        ItemStack out = level == null ? ItemStack.EMPTY : r.getResultItem(level.registryAccess());
        // Placed at 99,20, inside the larger output frame drawn at 94,15.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 99, 20).addItemStack(out);
    }

    @Override
    public void draw(RecipeHolder<WorkbenchRecipe> recipe, IRecipeSlotsView view, GuiGraphics g, double mx, double my) {
        // 3x3 input grid, then the arrow and the output slot.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                slot.draw(g, col * 18, row * 18);
            }
        }
        arrow.draw(g, 62, 19);
        output.draw(g, 94, 15);
    }
}
