// Stand-in for Minecraft's GuiGraphics: draws into an image.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public class GuiGraphics {
	private static final Map<Object, BufferedImage> TEXTURES = new HashMap<>();
	private final BufferedImage image;
	private final java.awt.Graphics2D g;
	private final PoseStack pose = new PoseStack();
	public final List<String> texts = new ArrayList<>(); // every text drawn, tooltips included

	public GuiGraphics(int width, int height) { g = (image = new BufferedImage(width, height, 2)).createGraphics(); }

	public void saveTo(File png) throws IOException { javax.imageio.ImageIO.write(image, "png", png); }
	public PoseStack pose() { return pose; }
	private java.awt.Graphics2D at(int color) {
		// Only the 2D part of the pose is applied and Z is dropped, so draw order alone decides
		// overlap, unlike Minecraft.
		g.setTransform(new java.awt.geom.AffineTransform(pose.m00(), pose.m01(), pose.m10(), pose.m11(), pose.m30(), pose.m31()));
		// Alpha below 4 becomes opaque for every draw here; Minecraft does that for text only, so
		// such fills are invisible there.
		g.setColor(new java.awt.Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
		return g;
	}
	public void fill(int x1, int y1, int x2, int y2, int color) { at(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)); }
	public void blit(net.minecraft.resources.ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
		BufferedImage t = TEXTURES.computeIfAbsent(tex, l -> {
			try { return javax.imageio.ImageIO.read(Objects.requireNonNull(GuiGraphics.class.getResource("/assets/" + tex.getNamespace() + "/" + tex.getPath()), "missing texture " + tex)); }
			catch (IOException e) { throw new UncheckedIOException(e); }
		});
		at(0).drawImage(t, x, y, x + w, y + h, (int) u, (int) v, (int) u + w, (int) v + h, null); // the PNG is texW x texH
	}
	/**
	 * Shadow is ignored; Minecraft draws an offset dark copy when it is true.
	 */
	public int drawString(Font font, String s, int x, int y, int color, boolean shadow) {
		texts.add(s);
		at(color).setFont(font.awt);
		g.drawString(s, x, y + 7);
		return x + font.width(s);
	}
	public int drawString(Font font, Component c, int x, int y, int color, boolean shadow) { return drawString(font, c.getString(), x, y, color, shadow); }
	public int drawString(Font font, net.minecraft.util.FormattedCharSequence s, int x, int y, int color, boolean shadow) { return drawString(font, Font.text(s), x, y, color, shadow); }
	public void renderItem(ItemStack stack, int x, int y) { // a square coloured from the item's id
		if (!stack.isEmpty()) fill(x + 1, y + 1, x + 15, y + 15, stack.getItem().toString().hashCode() | 0xFF000000);
	}
	public void renderTooltip(Font font, ItemStack stack, int mx, int my) {
		var mc = net.minecraft.client.Minecraft.getInstance();
		renderComponentTooltip(font, stack.getTooltipLines(Item.TooltipContext.of(mc.level), mc.player, TooltipFlag.NORMAL), mx, my);
	}
	public void renderTooltip(Font font, Component text, int mx, int my) { renderComponentTooltip(font, List.of(text), mx, my); }
	public void renderComponentTooltip(Font font, List<Component> lines, int mx, int my) {
		List<String> ls = lines.stream().flatMap(c -> c.getString().lines()).toList();
		fill(mx + 9, my - 15, mx + 15 + ls.stream().mapToInt(font::width).max().orElse(0), my - 9 + ls.size() * 10, 0xF0100010);
		for (int i = 0; i < ls.size(); i++) drawString(font, ls.get(i), mx + 12, my - 12 + i * 10, 0xFFFFFF, true);
	}
}
