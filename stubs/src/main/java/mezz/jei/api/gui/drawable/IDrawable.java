// Stand-in for JEI's IDrawable: something drawn.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
	void draw(net.minecraft.client.gui.GuiGraphics g, int x, int y);
}
