// Stand-in for JEI's IGuiHelper: drawables.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawableStatic;

public interface IGuiHelper {
	mezz.jei.api.gui.drawable.IDrawable createDrawableItemStack(net.minecraft.world.item.ItemStack stack);
	IDrawableStatic getSlotDrawable();
	IDrawableStatic getOutputSlot();
	IDrawableStatic getRecipeArrow();
}
