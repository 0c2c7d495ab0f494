/*
 * Client container screen for a charging station, drawing the steam tank level and one status lamp
 * and charge bar per battery bay from the menu's synced values. renderBg draws the panel, the tank
 * column and the bays. render adds hover tooltips for the tank and for bays that hold a battery.
 * Bay positions come from ChargingStationMenu.BATTERY_X and the shared row y 34, so the drawing
 * and the hit boxes stay aligned.
 */
package com.velsavan.createandroids.client.screen;

import com.velsavan.createandroids.CreateAndroids;
import com.velsavan.createandroids.block.ChargingStationBlockEntity;
import com.velsavan.createandroids.item.BatteryItem;
import com.velsavan.createandroids.menu.ChargingStationMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Charging station interface: steam tank gauge and four battery bays.
 */
public class ChargingStationScreen extends AbstractContainerScreen<ChargingStationMenu> {

    private static final ResourceLocation BG =
        CreateAndroids.id("textures/gui/charging_station.png");

    /**
     * Tank column area in panel coordinates, which is also used as the tank's hover box.
     */
    private static final int TANK_X = 42, TANK_Y = 18, TANK_W = 8, TANK_H = 52;

    public ChargingStationScreen(ChargingStationMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageHeight = 172;
        this.inventoryLabelY = 79;
        this.titleLabelX = 58;
        this.titleLabelY = 5;
    }

    @Override
    protected void renderBg(GuiGraphics g, float pt, int mx, int my) {
        g.blit(BG, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
        // tank fill (bottom-up steam column)
        int h = Math.round(menu.tank() * TANK_H);
        if (h > 0) {
            int y = topPos + TANK_Y + (TANK_H - h);
            // Bottom-aligned both on screen and in the atlas: the source starts at v 56-h, so a
            // partial column shows the lower h rows of the sprite.
            g.blit(BG, leftPos + TANK_X, y, 180, 56 - h, TANK_W, h, 256, 256);
        }
        // per-bay status lamp and charge bar
        for (int i = 0; i < ChargingStationBlockEntity.BATTERY_SLOTS; i++) {
            int x = leftPos + ChargingStationMenu.BATTERY_X[i];
            int y = topPos + 34;
            // status lamp above each bay: blinks while charging, lit when full
            boolean on = menu.charging(i);
            // The wall clock is divided into 400ms steps, so a charging lamp turns on and off
            // every 400ms.
            boolean blink = on && System.currentTimeMillis() / 400 % 2 == 0;
            // The lamp uses the lit sprite (u 226) during a blink phase or when the bay's battery
            // is full, and the dark sprite (u 220) otherwise.
            int lampU = (blink ? 226 : (menu.hasBattery(i) && menu.charge(i) >= 1f ? 226 : 220));
            g.blit(BG, x + 6, y - 7, lampU, 4, 5, 5, 256, 256);
            if (menu.hasBattery(i)) {
                // charge bar under the slot
                float c = menu.charge(i);
                // The bar is round(charge*16) px wide and uses atlas row 10 when full, row 4
                // otherwise.
                g.blit(BG, x, y + 20, 200, c >= 1f ? 10 : 4, Math.round(c * 16), 4, 256, 256);
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mx, int my) {
        // dark ink labels on the light panel
        g.drawString(font, this.title, this.titleLabelX, this.titleLabelY, AndroidScreen.TEXT_DARK, false);
        g.drawString(font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, AndroidScreen.TEXT_DARK, false);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);
        renderTooltip(g, mx, my);
        int rx = mx - leftPos, ry = my - topPos;
        // The tank hover box extends 2px past the column on every side.
        if (rx >= TANK_X - 2 && rx < TANK_X + TANK_W + 2 && ry >= TANK_Y - 2 && ry < TANK_Y + TANK_H + 2) {
            // The third argument gives how many CRYSTAL_CHARGE units the tank currently holds.
            g.renderTooltip(font, Component.translatable("gui.createandroids.tank",
                menu.tankRaw(), ChargingStationBlockEntity.TANK_MAX,
                menu.tankRaw() / BatteryItem.CRYSTAL_CHARGE), mx, my);
        }
        for (int i = 0; i < ChargingStationBlockEntity.BATTERY_SLOTS; i++) {
            int x = ChargingStationMenu.BATTERY_X[i], y = 34;
            // The bay tooltip hit box covers the strip below the slot where the charge bar is
            // drawn, 1px wider on each side.
            if (menu.hasBattery(i) && rx >= x - 1 && rx < x + 17 && ry >= y + 18 && ry < y + 26) {
                g.renderTooltip(font, Component.translatable("tooltip.createandroids.battery.charge",
                    Math.round(menu.charge(i) * 100)), mx, my);
            }
        }
    }
}
