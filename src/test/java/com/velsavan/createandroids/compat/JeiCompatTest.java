/*
 * Checks what the mod's JEI plugin registers, as recorded by JeiRuntime after TestWorld.fresh().
 * It expects one workbench category, a recipe for the mod's items, thirteen info pages, the
 * workbench as catalyst, a transfer handler and a click area on WorkbenchScreen. It then lays out
 * the energy battery recipe through the category to check slot positions and roles. Finally it
 * reruns the plugin with no client level, which skips recipes but keeps the info pages and
 * category.
 */
package com.velsavan.createandroids.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.client.screen.WorkbenchScreen;
import com.velsavan.createandroids.compat.jei.JeiCompat;
import com.velsavan.createandroids.compat.jei.WorkbenchCategory;
import com.velsavan.createandroids.menu.WorkbenchMenu;
import com.velsavan.createandroids.recipe.WorkbenchRecipe;
import java.util.*;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.JeiRuntime;

class JeiCompatTest {
    @Test
    @SuppressWarnings("unchecked")
    void jeiRegistersTheWorkbenchAndLaysOutARecipe() {
        TestWorld.fresh();
        WorkbenchCategory cat = (WorkbenchCategory) JeiRuntime.categories.get(0);
        assertEquals(1, JeiRuntime.categories.size());
        assertSame(JeiCompat.WORKBENCH, cat.getRecipeType());
        List<Object> recipes = JeiRuntime.recipes.get(JeiCompat.WORKBENCH);
        assertEquals(38, recipes.size()); // every workbench recipe of the data loads
        Set<Object> made = new HashSet<>();
        // Collects the result item of every recipe so the registry loop can require one for each
        // mod item.
        for (Object r : recipes) made.add(((RecipeHolder<WorkbenchRecipe>) r).value().result().getItem());
        for (var item : BuiltInRegistries.ITEM) {
            String id = BuiltInRegistries.ITEM.getKey(item).toString();
            // Exempt are the energy shard and its ore, with or without the deepslate_ prefix, and
            // the two personality chips in the pattern; every other createandroids item must be a
            // workbench result.
            if (id.startsWith("createandroids:") && !id.matches(".*:((deepslate_)?energy_shard(_ore)?|personality_chip_(miku|teto))")) assertTrue(made.contains(item), id);
        }
        assertEquals(13, JeiRuntime.info.size());
        for (List<Object> page : JeiRuntime.info)
            assertFalse(((List<Component>) page.get(1)).get(0).getString().startsWith("jei."), page.toString());
        assertTrue(((ItemStack) JeiRuntime.catalysts.get(0).get(0)).is(ModRegistry.WORKBENCH_ITEM.get()));
        assertEquals(List.of(JeiCompat.WORKBENCH), JeiRuntime.catalysts.get(0).get(1));
        // After menu class, menu type and recipe type come the recipe slots (start 1, count 9) and
        // the inventory slots (start 10, count 36), matching the slot checks below.
        assertEquals(List.of(WorkbenchMenu.class, ModRegistry.WORKBENCH_MENU.get(), JeiCompat.WORKBENCH, 1, 9, 10, 36), JeiRuntime.transfers.get(0));
        // The click area is a 24 by 17 region at 89, 34 on WorkbenchScreen that shows the
        // workbench recipes.
        assertEquals(List.of(WorkbenchScreen.class, 89, 34, 24, 17, List.of(JeiCompat.WORKBENCH)), JeiRuntime.clickAreas.get(0));
        // The handler's ranges are the menu's grid and the player's inventory.
        WorkbenchMenu menu = new WorkbenchMenu(1, Host.serverPlayer.getInventory(), ContainerLevelAccess.NULL);
        // 46 slots: one before the grid, nine grid slots from 1 to 9, and the player's 36 from 10
        // to 45.
        assertEquals(46, menu.slots.size());
        assertTrue(menu.getSlot(1).container instanceof CraftingContainer && menu.getSlot(9).container instanceof CraftingContainer);
        assertTrue(menu.getSlot(10).container instanceof Inventory && menu.getSlot(45).container instanceof Inventory);

        // " C ", "CEC", "CRC" → energy battery
        RecipeHolder<WorkbenchRecipe> battery = (RecipeHolder<WorkbenchRecipe>) recipes.stream()
                .filter(r -> ((RecipeHolder<?>) r).id().getPath().equals("energy_battery")).findFirst().orElseThrow();
        // The layout yields ten slots: the nine grid cells in row order, then the output; slot 0
        // is the blank top-left cell of " C ".
        List<JeiRuntime.Slot> slots = JeiRuntime.layout(cat, battery, new GuiGraphics(cat.getWidth(), cat.getHeight()));
        assertEquals(10, slots.size());
        assertTrue(slots.get(0).stacks().isEmpty());
        JeiRuntime.Slot crystal = slots.get(4), redstone = slots.get(7), out = slots.get(9);
        // Cells are 18 apart from 1, 1, so the centre cell holding E is at 19, 19 and the bottom
        // middle cell holding R at 19, 37.
        assertEquals(List.of(19, 19), List.of(crystal.x(), crystal.y()));
        assertTrue(crystal.stacks().get(0).is(ModRegistry.ENERGY_CRYSTAL.get()));
        assertEquals(List.of(19, 37), List.of(redstone.x(), redstone.y()));
        assertEquals("minecraft:redstone", BuiltInRegistries.ITEM.getKey(redstone.stacks().get(0).getItem()).toString());
        assertEquals(RecipeIngredientRole.OUTPUT, out.role());
        assertTrue(out.stacks().get(0).is(ModRegistry.BATTERY.get()));

        // Without a client level JEI gets no recipes, but the info pages still.
        Minecraft.getInstance().level = null;
        JeiRuntime.run(Host.jeiPlugins.get(0));
        // getOrDefault also covers the case where no recipe list was registered at all.
        assertTrue(JeiRuntime.recipes.getOrDefault(JeiCompat.WORKBENCH, List.of()).isEmpty());
        assertEquals(13, JeiRuntime.info.size());
        assertEquals(1, JeiRuntime.categories.size());
    }
}
