// Stand-in for Minecraft's TransientCraftingContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final int width, height;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) { super(width * height); this.menu = menu; this.width = width; this.height = height; }
    /**
     * Minecraft leaves setChanged empty and notifies the menu from setItem instead.
     */
    @Override public void setChanged() { menu.slotsChanged(this); }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
}
