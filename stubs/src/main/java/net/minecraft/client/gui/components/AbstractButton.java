// Stand-in for Minecraft's AbstractButton: pressed by a click.
package net.minecraft.client.gui.components;

public abstract class AbstractButton extends AbstractWidget {
	public AbstractButton(int x, int y, int width, int height, net.minecraft.network.chat.Component message) { super(x, y, width, height, message); }

	public abstract void onPress();
	@Override public void onClick(double mx, double my) { onPress(); }
}
