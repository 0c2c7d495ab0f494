/*
 * Shows the player's linked androids as a paged list, five rows per page, each with a status line,
 * an open button and an unlink button. The entry list arrives in the constructor and is copied, so
 * rows can be removed locally. `init` fixes the panel origin, and every draw and hit test is
 * placed relative to it. `render` and `mouseClicked` rebuild the same row and button rectangles
 * from `page` and the entry index, so their geometry must stay in step. Clicks send a
 * `TabletRequest` to the server, while page arrows and the scroll wheel change only `page`.
 */
package com.velsavan.createandroids.client.screen;

import com.velsavan.createandroids.CreateAndroids;
import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidVariant;
import com.velsavan.createandroids.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/** Control tablet: a paged list of linked androids with their status, an open button
 *  for online ones and an unlink button for each. */
public class TabletScreen extends Screen {
    /**
     * Panel texture; all sprites, button states and bar fills are cut from different regions of
     * this one sheet.
     */
    private static final ResourceLocation BG = CreateAndroids.id("textures/gui/tablet.png");
    /**
     * Real size of the texture sheet, passed to every `blit` so that UV coordinates map onto the
     * 512x256 image.
     */
    private static final int TW = 512, TH = 256;   // tablet sheet
    private static final int W = 256, H = 200;     // drawn size
    /**
     * Entries per page and the vertical distance between row tops.
     */
    private static final int ROWS = 5, ROW_H = 30;

    /**
     * Owned copy of the received list; unlinking removes entries from it, which shrinks the page
     * count.
     */
    private final List<ModNetwork.TabletEntry> entries;
    private int left, top;
    private int page;

    public TabletScreen(List<ModNetwork.TabletEntry> entries) {
        super(Component.translatable("gui.createandroids.tablet"));
        this.entries = new ArrayList<>(entries);
    }

    @Override protected void init() {
        // Centres the panel; a 256-wide panel on a 480-wide window gives `left` = 112.
        left = (width - W) / 2;
        top = (height - H) / 2;
    }

    private int pages() {
        // Rounds up and never returns zero. For example, 11 entries give (11+4)/5 = 3 pages, and 0
        // entries still give 1, so `page` can always be clamped to `pages() - 1` = 0.
        return Math.max(1, (entries.size() + ROWS - 1) / ROWS);
    }

    @Override public boolean isPauseScreen() {
        // Keeps a singleplayer world running while the tablet is open.
        return false;
    }

    @Override public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        super.renderBackground(g, mx, my, pt);
        // Draws the panel over the dimmed world background, using the top-left 256x200 region of
        // the sheet.
        g.blit(BG, left, top, 0, 0, W, H, TW, TH);
    }

    @Override public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);
        g.drawString(font, title, left + W / 2 - font.width(title) / 2, top + 9, AndroidScreen.TEXT_DARK, false);

        // Pulls `page` back after entries disappear; 6 entries seen on page 2, with one unlinked,
        // leave `pages()` = 1, so `page` becomes 0.
        page = Math.min(page, pages() - 1);
        if (entries.isEmpty()) {
            List<FormattedCharSequence> lines = font.split(
                    Component.translatable("gui.createandroids.tablet.empty"), 200);
            for (int i = 0; i < lines.size(); i++) {
                g.drawString(font, lines.get(i), left + W / 2 - font.width(lines.get(i)) / 2,
                        top + 80 + i * 11, AndroidScreen.CRT_DIM, false);
            }
        }

        ModNetwork.TabletEntry hovered = null;
        for (int r = 0; r < ROWS; r++) {
            // Global index of this row; on page 1 (the second page) row 3 reads entry 8, and a
            // short last page stops early.
            int idx = page * ROWS + r;
            if (idx >= entries.size()) break;
            ModNetwork.TabletEntry e = entries.get(idx);
            int x = left + 14, y = top + 26 + r * ROW_H;
            // The whole-row hover picks the highlighted row sprite at v=30; it feeds the detail
            // tooltip only when neither button is under the cursor.
            boolean hover = mx >= x && mx < x + 228 && my >= y && my < y + 28;
            g.blit(BG, x, y, 260, hover ? 30 : 0, 228, 28, TW, TH);
            // Variant ids past the end of the enum fall back to the last variant instead of
            // throwing.
            AndroidVariant v = AndroidVariant.values()[Math.min(e.variant(), AndroidVariant.values().length - 1)];
            g.renderItem(new ItemStack(v.item()), x + 5, y + 6);
            // Trims the name to 96 px so it ends before the status bars at x+122.
            String name = font.plainSubstrByWidth(e.name(), 96);
            g.drawString(font, name, x + 26, y + 4, e.online() ? AndroidScreen.CRT_AMBER : 0x8A7A5A, false);
            // Command line (or a no-power notice) plus charge and HP strips.
            if (e.online()) {
                // When online but unpowered, the status line shows a no-power notice in red
                // instead of the current command.
                Component cmdName = e.powered()
                        ? Component.translatable(AndroidCommand.byId(e.command()).key())
                        : Component.translatable("gui.createandroids.no_power");
                g.drawString(font, font.plainSubstrByWidth(cmdName.getString(), 92),
                        x + 26, y + 16, e.powered() ? AndroidScreen.CRT_TEXT : 0xFF6B6B, false);
                // Charge + HP icons, dark tracks, then the fills.
                g.blit(BG, x + 122, y + 3, 320, 100, 12, 12, TW, TH);
                g.blit(BG, x + 122, y + 14, 332, 100, 12, 12, TW, TH);
                g.fill(x + 135, y + 6, x + 175, y + 10, 0xFF0A0806);    // charge track
                g.fill(x + 135, y + 17, x + 175, y + 21, 0xFF0A0806);   // HP track
                // The fill width scales charge onto the 40 px track, so charge 50 gives 20 px; at
                // charge 20 or below the fill switches to the strip at u=344.
                g.blit(BG, x + 135, y + 6, e.charge() > 20 ? 260 : 344, 114,
                        Math.round(e.charge() / 100f * 40), 4, TW, TH);
                // A non-positive max health gives an empty bar instead of dividing by zero.
                float hpFrac = e.maxHealth() <= 0 ? 0 : e.health() / e.maxHealth();
                // A fraction of exactly 0.3 (6 of 20 HP) already uses the low strip, because the
                // test is strictly greater than 0.3; such a fraction is 12 px wide.
                g.blit(BG, x + 135, y + 17, hpFrac > 0.3f ? 386 : 344, 114,
                        Math.round(hpFrac * 40), 4, TW, TH);
            } else {
                g.drawString(font, Component.translatable("gui.createandroids.tablet.offline"),
                        x + 26, y + 16, 0xC0503A, false);
            }
            // Open button; greyed out for offline androids.
            boolean overOpen = e.online() && in(mx, my, x + 182, y + 4, 20, 20);
            g.blit(BG, x + 182, y + 4, overOpen ? 282 : 260, 64, 20, 20, TW, TH);
            g.blit(BG, x + 186, y + 8, 260, 88, 12, 12, TW, TH);
            // Translucent dark overlay that greys out the open button for offline rows.
            if (!e.online()) g.fill(x + 182, y + 4, x + 202, y + 24, 0x90101010);
            // Unlink X.
            boolean overX = in(mx, my, x + 208, y + 8, 12, 12);
            g.blit(BG, x + 208, y + 8, overX ? 318 : 304, 64, 12, 12, TW, TH);
            g.blit(BG, x + 211, y + 11, 274, 88, 5, 5, TW, TH);   // the small X

            // Each row shows at most one tooltip: the open or unlink hint wins over the row detail
            // tooltip.
            if (overOpen) {
                g.renderTooltip(font, Component.translatable("gui.createandroids.tablet.open"), mx, my);
            } else if (overX) {
                g.renderTooltip(font, Component.translatable("gui.createandroids.tablet.unlink"), mx, my);
            } else if (hover) hovered = e;
        }

        // Page turns.
        if (pages() > 1) {
            int py = top + H - 20;
            boolean canL = page > 0, canR = page < pages() - 1;
            // Arrow sprite choice: u=376 when the page cannot turn that way, otherwise u=354 while
            // hovered and u=332 when not.
            g.blit(BG, left + 92, py, canL ? (in(mx, my, left + 92, py, 20, 12) ? 354 : 332) : 376, 64, 20, 12, TW, TH);
            g.blit(BG, left + 144, py, canR ? (in(mx, my, left + 144, py, 20, 12) ? 354 : 332) : 376, 64, 20, 12, TW, TH);
            g.blit(BG, left + 100, py + 3, 282, 88, 4, 7, TW, TH);   // ◄
            g.blit(BG, left + 152, py + 3, 288, 88, 4, 7, TW, TH);   // ►
            // One-based page label, for example "2/3".
            String p = (page + 1) + "/" + pages();
            g.drawString(font, p, left + W / 2 - font.width(p) / 2, py + 2, AndroidScreen.TEXT_DARK, false);
        }

        // The detail tooltip is drawn last so it sits above the rows and page controls; offline
        // androids get none.
        if (hovered != null && hovered.online()) {
            List<Component> tip = new ArrayList<>();
            tip.add(Component.literal(hovered.name()).withStyle(ChatFormatting.GOLD));
            tip.add(Component.translatable("gui.createandroids.tablet.where",
                    hovered.dimension(), hovered.pos().getX() + " " + hovered.pos().getY()
                            + " " + hovered.pos().getZ()).withStyle(ChatFormatting.GRAY));
            // A negative distance hides the distance line.
            if (hovered.distance() >= 0) {
                tip.add(Component.translatable("gui.createandroids.tablet.distance", hovered.distance())
                        .withStyle(ChatFormatting.GRAY));
            }
            tip.add(Component.translatable("tooltip.createandroids.battery.charge", hovered.charge())
                    .withStyle(ChatFormatting.AQUA));
            tip.add(Component.translatable("gui.createandroids.durability.tip",
                    Math.round(hovered.health()), Math.round(hovered.maxHealth()))
                    .withStyle(ChatFormatting.RED));
            g.renderComponentTooltip(font, tip, mx, my);
        }
    }

    /**
     * Half-open hit test: a 20-wide box at x covers x up to x+19.
     */
    private static boolean in(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    @Override public boolean mouseClicked(double mx, double my, int button) {
        if (button == 0) {
            // Uses the same row rectangles as `render`, so any layout change must be made in both
            // places.
            for (int r = 0; r < ROWS; r++) {
                int idx = page * ROWS + r;
                if (idx >= entries.size()) break;
                ModNetwork.TabletEntry e = entries.get(idx);
                int x = left + 14, y = top + 26 + r * ROW_H;
                // Open (online androids only).
                if (e.online() && in(mx, my, x + 182, y + 4, 20, 20)) {
                    AndroidScreen.click();
                    // The open button sends TABLET_OPEN; the unlink button below sends TABLET_UNLINK.
                    PacketDistributor.sendToServer(new ModNetwork.TabletRequest(e.id(), ModNetwork.TABLET_OPEN));
                    return true;
                }
                if (in(mx, my, x + 208, y + 8, 12, 12)) {
                    AndroidScreen.click();
                    PacketDistributor.sendToServer(new ModNetwork.TabletRequest(e.id(), ModNetwork.TABLET_UNLINK));
                    // Returning straight away matters, because the removal shifts later indices;
                    // the page is clamped on the next frame.
                    entries.remove(idx); // drop it locally right away
                    return true;
                }
            }
            int py = top + H - 20;
            // The arrow buttons react only when they are drawn, meaning there is more than one
            // page, and only when that direction is available.
            if (pages() > 1 && page > 0 && in(mx, my, left + 92, py, 20, 12)) {
                page--;
                AndroidScreen.click();
                return true;
            }
            if (pages() > 1 && page < pages() - 1 && in(mx, my, left + 144, py, 20, 12)) {
                page++;
                AndroidScreen.click();
                return true;
            }
        }
        // Non-left buttons and misses go to the default screen handling.
        return super.mouseClicked(mx, my, button);
    }

    @Override // The wheel turns pages.
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // Scrolling down (negative `sy`) moves forward; the event is reported as handled even at
        // either end.
        if (sy < 0 && page < pages() - 1) page++;
        else if (sy > 0 && page > 0) page--;
        return true;
    }
}
