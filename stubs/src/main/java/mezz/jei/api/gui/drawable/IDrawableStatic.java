// Stand-in for JEI's IDrawableStatic: a still drawable.
package mezz.jei.api.gui.drawable;

public interface IDrawableStatic extends IDrawable {}
