/*
 * Connects the workbench to JEI. One shared recipe type links the category, the recipes read from
 * the client level, the workbench catalyst, the recipe-transfer handler and the arrow click area
 * on the workbench screen. Item info cards are also registered, each with a translation key built
 * from a short suffix, and several items can share one text.
 */
package com.velsavan.createandroids.compat.jei;

import com.velsavan.createandroids.CreateAndroids;
import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.client.screen.WorkbenchScreen;
import com.velsavan.createandroids.menu.WorkbenchMenu;
import com.velsavan.createandroids.recipe.WorkbenchRecipe;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ItemLike;

/** The JEI plugin: workbench category, recipes, item info, catalyst, transfer and click area. */
@JeiPlugin
public class JeiCompat implements IModPlugin {

    /**
     * Recipe type shared by the category's `getRecipeType`, the registered recipes, the catalyst,
     * the transfer handler and the click area; these must agree for JEI to link them.
     */
    public static final RecipeType<RecipeHolder<WorkbenchRecipe>> WORKBENCH =
            RecipeType.createRecipeHolderType(CreateAndroids.id("workbench"));

    @Override
    public ResourceLocation getPluginUid() {
        return CreateAndroids.id("jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new WorkbenchCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    /** Workbench recipes are taken from the client level's recipe manager. */
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The client level supplies the recipe manager, so recipes known to the connected world
        // are listed.
        ClientLevel level = Minecraft.getInstance().level;
        // With no level loaded, no workbench recipes are registered, but the info cards below are
        // still added.
        if (level != null) {
            registration.addRecipes(WORKBENCH, List.copyOf(level.getRecipeManager()
                    .getAllRecipesFor(ModRegistry.WORKBENCH_RECIPE.get())));
        }
        // Item info cards; texts come from the lang file (jei.createandroids.info.<key>).
        info(registration, ModRegistry.BATTERY.get(), "battery");
        info(registration, ModRegistry.CHARGING_STATION_ITEM.get(), "charging_station");
        info(registration, ModRegistry.ENERGY_CRYSTAL.get(), "energy_crystal");
        info(registration, ModRegistry.ENERGY_SHARD.get(), "energy_shard");
        info(registration, ModRegistry.CONTROL_TABLET.get(), "control_tablet");
        // All three resistance chips share the single "resistance_chip" text.
        for (ItemLike chip : List.of(
                ModRegistry.RESIST_CHIP_1.get(), ModRegistry.RESIST_CHIP_2.get(), ModRegistry.RESIST_CHIP_3.get()))
            info(registration, chip, "resistance_chip");
        for (ItemLike body : List.of(
                ModRegistry.PROTOTYPE_S0_ITEM.get(), ModRegistry.MIKU_ITEM.get(), ModRegistry.TETO_ITEM.get()))
            info(registration, body, "android");
        for (ItemLike chip : List.of(
                ModRegistry.CHIP_MIKU.get(), ModRegistry.CHIP_TETO.get()))
            info(registration, chip, "locked_chip");
    }

    /**
     * Builds the key from the suffix, so "battery" reads `jei.createandroids.info.battery`.
     */
    private static void info(IRecipeRegistration registration, ItemLike item, String key) {
        registration.addIngredientInfo(new ItemStack(item), VanillaTypes.ITEM_STACK,
                Component.translatable("jei.createandroids.info." + key));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(new ItemStack(ModRegistry.WORKBENCH_ITEM.get()), WORKBENCH);
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // In JEI's order: recipe slots begin at menu slot 1 and number 9, and inventory slots
        // begin at 10 and number 36. Slot 0 is used by neither range, and these indices must match
        // the `WorkbenchMenu` slot layout.
        registration.addRecipeTransferHandler(WorkbenchMenu.class, ModRegistry.WORKBENCH_MENU.get(),
                WORKBENCH, 1, 9, 10, 36);
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Clicking the arrow area shows the workbench recipes.
        registration.addRecipeClickArea(WorkbenchScreen.class, 89, 34, 24, 17,
                WORKBENCH);
    }
}
