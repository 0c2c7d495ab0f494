package com.velsavan.createandroids.menu;

import java.util.function.Consumer;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/** Slot layout shared by the mod's menus. */
public final class MenuUtil {
    private MenuUtil() {}

    /** The 27 main inventory slots in rows of 9 from (x, y), then the 9 hotbar slots 58 px below y. */
    public static void addPlayerInventory(Consumer<Slot> add, Inventory inv, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                add.accept(new Slot(inv, 9 + col + row * 9, x + col * 18, y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            add.accept(new Slot(inv, col, x + col * 18, y + 58));
        }
    }
}
