/*
 * Draws the workbench container background, and adds the arrow sprite from u=176 while the first
 * menu slot is occupied; slot and item handling come from the container screen base.
 */
package com.velsavan.createandroids.client.screen;

import com.velsavan.createandroids.CreateAndroids;
import com.velsavan.createandroids.menu.WorkbenchMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** Workbench screen: background plus an arrow overlay while slot 0 holds an item. */
public class WorkbenchScreen extends AbstractContainerScreen<WorkbenchMenu> {
    private static final ResourceLocation BG = CreateAndroids.id("textures/gui/workbench.png");

    public WorkbenchScreen(WorkbenchMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.titleLabelX = 8;
    }

    @Override
    protected void renderBg(GuiGraphics g, float pt, int mx, int my) {
        g.blit(BG, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
        // The arrow rectangle (89,34, 24x17) matches the JEI click area registered for this
        // screen.
        if (menu.getSlot(0).hasItem()) {
            g.blit(BG, leftPos + 89, topPos + 34, 176, 0, 24, 17, 256, 256);
        }
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);
        // Draws the hovered slot's item tooltip on top of everything rendered by the base class.
        this.renderTooltip(g, mx, my);
    }
}
