/*
 * Client-side container screen for an android, split into an equipment, gauge and storage side on
 * the left and a command, coordinate and status side on the right. The name box, the four cycling
 * command buttons, the return toggle, the coordinate inputs and the three set-point buttons are
 * all created in init, so init must run before the key, tick and render handlers that use them.
 * Every click or rename becomes a packet tagged with the menu's containerId. Gauges and readout
 * lines are drawn from menu.view again on each frame. The static LAST array is shared by all
 * instances of the screen, so each group keeps its chosen variant across openings.
 */
package com.velsavan.createandroids.client.screen;

import com.velsavan.createandroids.CreateAndroids;
import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.menu.AndroidMenu;
import com.velsavan.createandroids.menu.AndroidView;
import com.velsavan.createandroids.network.ModNetwork;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The android interface: equipment slots, gauges and storage on the left;
 * cycling command buttons, coordinate inputs and a status readout on the right.
 * Slots 0-6 are the equipment slots. Each command button shows the selected
 * variant of its group and cycles with right-click, the arrow or the scroll wheel.
 */
public class AndroidScreen extends AbstractContainerScreen<AndroidMenu> {

    static final ResourceLocation BG = CreateAndroids.id("textures/gui/android.png");
    /**
     * Atlas size given to every blit, so UV arguments are in texture pixels of the 512x256 image.
     */
    private static final int TW = 512, TH = 256;

    /** Commands grouped into cycling slots by function. */
    private static final AndroidCommand[][] GROUPS = new AndroidCommand[][]{
        {AndroidCommand.FOLLOW, AndroidCommand.SIT, AndroidCommand.GO_HOME},
        {AndroidCommand.MINE, AndroidCommand.CHOP, AndroidCommand.FARM},
        {AndroidCommand.GUARD_OWNER, AndroidCommand.GUARD_AREA},
        {AndroidCommand.SORT, AndroidCommand.SORT_LOOP}};
    /**
     * Indexed in step with GROUPS to build the tooltip key gui.createandroids.group.<key>, so both
     * arrays must keep the same length and order.
     */
    private static final String[] GROUP_KEYS = {"move", "work", "guard", "sort"};

    /** Per-group "last used variant" memory, shared across openings. */
    private static final int[] LAST = new int[GROUPS.length];

    /* right panel */
    private static final int RIGHT_X = 180, RIGHT_W = 160;
    /**
     * Both the panel height and the V row where the extra sprites below the panel start: slot
     * ghost icons and the view-only icon sit at H+3, and the lock overlay sits at H+2.
     */
    private static final int H = 230;

    /** Dark text ink for labels on the panel. */
    static final int TEXT_DARK = 0x3B2A12;

    // x offset of the widget atlas in the texture
    private static final int ATLAS = 344;

    // status readout palette
    static final int CRT_TEXT = 0x9CF5B0;
    static final int CRT_DIM = 0x5FA877;
    static final int CRT_AMBER = 0xFFC66B;

    /**
     * Null until init runs, which is why keyPressed checks each box for null.
     */
    private EditBox name, bx, by, bz;
    private String sentName, serverName;

    public AndroidScreen(AndroidMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 340;
        this.imageHeight = H;
        // Baseline shared by the player inventory title and the right-aligned storage or view-only
        // text in renderLabels.
        this.inventoryLabelY = 137;
        // Moves the default title far outside the visible panel.
        this.titleLabelY = -1000;
    }

    /**
     * Reads the menu's view on every call, so each frame and tick sees the latest synced android
     * data.
     */
    private AndroidView v() { return menu.view; }

    @Override
    protected void init() {
        super.init();
        // sentName holds the last name sent to or taken from the server, serverName the last name
        // the server reported. sendName and containerTick compare against them to tell unsent
        // edits from server updates.
        sentName = serverName = v().name();
        name = new EditBox(font, leftPos + 11, topPos + 9, 106, 10, Component.translatable("gui.createandroids.name"));
        name.setBordered(false);
        // Names longer than 32 characters cannot be typed, so the Rename packet never carries
        // more.
        name.setMaxLength(32);
        name.setTextColor(0xFFE8C77A);
        name.setValue(sentName);
        addRenderableWidget(name);

        int px = leftPos + RIGHT_X + 6;
        // 2x2 cycling command groups
        for (int g = 0; g < GROUPS.length; g++) {
            // Lays the groups out 2x2: g%2 picks the column and g/2 picks the row, so for example
            // g=3 lands at px+76, topPos+56.
            addRenderableWidget(new CommandButton(px + (g % 2) * 76, topPos + 19 + (g / 2) * 37, g));
        }
        // return: label shows home or owner
        addRenderableWidget(new SteamButton(px, topPos + 94, 148,
            () -> v().returnHome() ? 3 : 4,
            () -> Component.translatable(v().returnHome() ? "gui.createandroids.return.home" : "gui.createandroids.return.owner"),
            () -> send(ModNetwork.TOGGLE_RETURN, 0, BlockPos.ZERO), "gui.createandroids.return.desc"));

        // coordinate row: three inputs, three buttons set the points
        BlockPos here = v().pos();
        // The boxes start filled with the android's own position, so pressing a set button without
        // editing uses where the android stands.
        bx = coord(px, topPos + 128, here.getX());
        by = coord(px + 50, topPos + 128, here.getY());
        bz = coord(px + 100, topPos + 128, here.getZ());
        // The icon suppliers 0, 1 and 2 pick 12px icons at ATLAS+icon*12 in row 156; the return
        // button uses icons 3 and 4.
        addRenderableWidget(new SteamButton(px, topPos + 140, 46, () -> 0,
            () -> Component.translatable("gui.createandroids.set_home"),
            () -> send(ModNetwork.SET_HOME, 0, coords()), "gui.createandroids.set_home.desc"));
        addRenderableWidget(new SteamButton(px + 50, topPos + 140, 46, () -> 1,
            () -> Component.translatable("gui.createandroids.set_farm"),
            () -> send(ModNetwork.SET_FARM, 0, coords()), "gui.createandroids.set_farm.desc"));
        addRenderableWidget(new SteamButton(px + 100, topPos + 140, 46, () -> 2,
            () -> Component.translatable("gui.createandroids.set_guard"),
            () -> send(ModNetwork.SET_GUARD, 0, coords()), "gui.createandroids.set_guard.desc"));
    }

    private EditBox coord(int x, int y, int val) {
        EditBox e = new EditBox(font, x + 4, y, 40, 10, Component.empty());
        e.setBordered(false);
        e.setTextColor(0xFFFFC66B); // amber input text
        // The regex allows an empty box, a lone minus sign and at most 8 digits, so partial input
        // is accepted while typing and no accepted value overflows int (-99999999 fits).
        e.setFilter(s -> s.matches("-?\\d{0,8}"));
        e.setValue(Integer.toString(val));
        addRenderableWidget(e);
        return e;
    }

    /**
     * Each axis parses on its own, so an empty or "-" box falls back to the android's current
     * coordinate on that axis only.
     */
    private BlockPos coords() {
        BlockPos h = v().pos();
        return new BlockPos(parse(bx, h.getX()), parse(by, h.getY()), parse(bz, h.getZ()));
    }

    private static int parse(EditBox e, int def) {
        // Any unparsable text, such as "" or "-", returns the default instead of throwing.
        try { return Integer.parseInt(e.getValue()); } catch (NumberFormatException ex) { return def; }
    }

    /** Action ids: 0 command, 1 return, 2 set home, 3 set farm, 4 set guard. */
    private void send(int action, int value, BlockPos pos) {
        // Position is BlockPos.ZERO for actions that carry no point.
        PacketDistributor.sendToServer(new ModNetwork.AndroidAction(menu.containerId, action, value, pos));
    }

    private void sendName() {
        String n = name.getValue();
        // Skips the packet when the text still matches the last sent or accepted name, so pressing
        // Enter and then closing sends only one rename.
        if (!n.equals(sentName)) {
            // Updated before sending so that containerTick treats the box as having no unsent edit
            // from this point on.
            sentName = n;
            PacketDistributor.sendToServer(new ModNetwork.Rename(menu.containerId, n));
        }
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        // The first focused box takes the key. With no box focused, the key goes straight to the
        // container screen.
        for (EditBox e : new EditBox[]{name, bx, by, bz}) {
            if (e != null && e.isFocused()) {
                // GLFW Escape closes the screen even while a box holds focus, and onClose still
                // sends a pending rename.
                if (key == 256) { onClose(); return true; }
                // Enter and keypad Enter confirm. Only the name box sends anything; a coordinate
                // box just loses focus, because its value is read when a set button is pressed.
                if (key == 257 || key == 335) {
                    if (e == name) sendName();
                    // Clears focus on both the box and the screen, so later keys go back to normal
                    // screen handling.
                    e.setFocused(false); setFocused(null); return true;
                }
                // While a box can take input, the key is consumed even if the box ignored it. This
                // keeps letters such as the inventory key from closing the screen during typing.
                return e.keyPressed(key, scan, mods) || e.canConsumeInput() || super.keyPressed(key, scan, mods);
            }
        }
        return super.keyPressed(key, scan, mods);
    }

    @Override
    public void onClose() {
        // Sends any pending name edit before the base class closes the screen.
        sendName();
        super.onClose();
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // A new server-side name replaces the box text only when the box is unfocused and holds no
        // unsent edit (its text equals sentName). This keeps typing, and a rename the server has
        // not reported back yet, from being overwritten.
        if (!name.isFocused() && !v().name().equals(serverName) && sentName.equals(name.getValue())) {
            // Adopting the server name also sets sentName, so the box text counts as already sent
            // and will not echo back as a rename.
            serverName = v().name();
            name.setValue(serverName);
            sentName = serverName;
        }
    }

    @Override
    protected void renderBg(GuiGraphics g, float pt, int mx, int my) {
        // Draws the whole panel from the top-left of the atlas.
        g.blit(BG, leftPos, topPos, 0, 0, imageWidth, imageHeight, TW, TH);

        // equipment slots: ghost icons for empties
        for (int i = 0; i < AndroidMenu.STORAGE_START; i++) {
            // Each empty equipment slot gets its own ghost icon at u = 20 + i*18, so slot 2 uses u
            // 56.
            Slot s = menu.getSlot(i);
            if (!s.hasItem()) {
                g.blit(BG, leftPos + s.x, topPos + s.y, 20 + i * 18, H + 3, 16, 16, TW, TH);
            }
        }
        // inventory: cells beyond the current capacity get a locked overlay
        int cap = menu.capacity();
        // Cells from capacity up to 35 get the lock overlay in a 9-wide grid; with capacity 18,
        // cell 20 lands at leftPos+43, topPos+97.
        for (int i = cap; i < 36; i++) {
            int x = leftPos + 8 - 1 + (i % 9) * 18;
            int y = topPos + 62 - 1 + (i / 9) * 18;
            g.blit(BG, x, y, 0, H + 2, 18, 18, TW, TH);
        }
        // battery gauge + durability gauge, 0..56px wide
        float charge = v().chargeFraction();
        // The bar colour row depends on thresholds: v 180 above 0.5, v 188 above 0.2, otherwise v
        // 196. A charge of exactly 0.5 therefore draws 28px in the 188 row.
        int cv = charge > 0.5f ? 180 : (charge > 0.2f ? 188 : 196);
        g.blit(BG, leftPos + 25, topPos + 47, ATLAS, cv, Math.round(charge * 56), 7, TW, TH);
        float hp = v().healthFraction();
        // Durability has its own top row (204, above 0.6) but shares the 188 and 196 rows with the
        // battery bar.
        int hv = hp > 0.6f ? 204 : (hp > 0.3f ? 188 : 196);
        g.blit(BG, leftPos + 109, topPos + 47, ATLAS, hv, Math.round(hp * 56), 7, TW, TH);
        // gauge icons: charge + durability
        g.blit(BG, leftPos + 7, topPos + 44, 404, 156, 12, 12, TW, TH);
        g.blit(BG, leftPos + 91, topPos + 44, 416, 156, 12, 12, TW, TH);
        // coordinate input fields: border + dark field
        for (int i = 0; i < 3; i++) {
            // Field backgrounds line up with the coord() boxes at px+i*50, starting 2px above
            // their text row at topPos+128.
            int x = leftPos + RIGHT_X + 6 + i * 50;
            int y = topPos + 126;
            g.fill(x, y, x + 46, y + 12, 0xFF1C1611);
            g.fill(x + 1, y + 1, x + 45, y + 11, 0xFF0E1A13);
        }
        // view-only dims the storage side
        if (menu.remote) {
            // A translucent black wash over the storage area marks a menu opened in remote mode.
            g.fill(leftPos + 7, topPos + 24 - 1, leftPos + 170, topPos + 134, 0x30000000);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mx, int my) {
        g.drawString(font, playerInventoryTitle, inventoryLabelX + 1, inventoryLabelY, TEXT_DARK, false);
        if (menu.remote) {
            Component ro = Component.translatable("gui.createandroids.view_only");
            // The view-only text is right-aligned to x 168, with its 10px icon 13px to the left of
            // the text.
            g.blit(BG, 168 - font.width(ro) - 13, inventoryLabelY - 1, 150, H + 3, 10, 10, TW, TH);
            g.drawString(font, ro, 168 - font.width(ro), inventoryLabelY, 0x6B1A10, false);
        } else {
            // Shows the current capacity out of the 36 possible storage cells.
            Component st = Component.translatable("gui.createandroids.storage", menu.capacity(), 36);
            g.drawString(font, st, 168 - font.width(st), inventoryLabelY, TEXT_DARK, false);
        }

        // right panel headings
        centered(g, Component.translatable("gui.createandroids.commands"), RIGHT_X + RIGHT_W / 2, 7, TEXT_DARK);
        centered(g, Component.translatable("gui.createandroids.coords"), RIGHT_X + RIGHT_W / 2, 115, TEXT_DARK);

        // status readout
        AndroidView v = v();
        // Readout lines start at y 162, 10px apart, each clipped to 140px by crtLine.
        int x = RIGHT_X + 10, y = 162, w = RIGHT_W - 20;
        crtLine(g, Component.translatable("gui.createandroids.status",
            Component.translatable(v.command().key())), x, y, w, CRT_AMBER);
        crtLine(g, posLine("gui.createandroids.home", v.home()), x, y + 10, w, CRT_TEXT);
        crtLine(g, posLine("gui.createandroids.farm", v.farm()), x, y + 20, w, CRT_TEXT);
        crtLine(g, posLine("gui.createandroids.guard", v.guard()), x, y + 30, w, CRT_TEXT);
        // Shows the charge percentage in cyan when powered, or a red no-power line.
        crtLine(g, v.powered()
            ? Component.translatable("gui.createandroids.power", Math.round(v.chargeFraction() * 100))
            : Component.translatable("gui.createandroids.no_power"), x, y + 40,
            w, v.powered() ? 0x7CF2D4 : 0xFF6B6B);
        // The durability line turns red once healthFraction drops to 0.3 or below.
        crtLine(g, Component.translatable("gui.createandroids.durability",
            fmt(v.health()), fmt(v.maxHealth()), v.resistance()), x, y + 50, w,
            v.healthFraction() > 0.3f ? CRT_TEXT : 0xFF6B6B);
    }

    /**
     * Rounds to the nearest whole number, so 19.6 shows as 20.
     */
    private static String fmt(float f) { return Integer.toString(Math.round(f)); }

    private void centered(GuiGraphics g, Component c, int cx, int y, int color) {
        g.drawString(font, c, cx - font.width(c) / 2, y, color, false);
    }

    /** Readout line: ellipsized to the given width, drawn without shadow. */
    private void crtLine(GuiGraphics g, Component c, int x, int y, int w, int color) {
        // Flattens the component to a plain string so it can be cut by pixel width.
        String s = c.getString();
        if (font.width(s) > w) {
            // Keeps only the prefix that fits in the width minus the ellipsis, so the text plus
            // the ellipsis stays within w.
            s = font.plainSubstrByWidth(s, w - font.width("…")) + "…";
        }
        g.drawString(font, s, x, y, color, false);
    }

    private Component posLine(String key, Optional<BlockPos> p) {
        // An empty Optional shows the not-set text instead of coordinates.
        return Component.translatable(key,
            p.isEmpty() ? Component.translatable("gui.createandroids.not_set")
                        : Component.literal(p.get().getX() + " " + p.get().getY() + " " + p.get().getZ()));
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);
        // The vanilla item tooltip comes first. Empty equipment slots then get a hint keyed by
        // their container slot index.
        renderTooltip(g, mx, my);
        if (hoveredSlot != null && !hoveredSlot.hasItem() && hoveredSlot.index < AndroidMenu.STORAGE_START) {
            g.renderTooltip(font, Component.translatable("gui.createandroids.slot." + hoveredSlot.getContainerSlot()), mx, my);
        }
        // gauge tooltips
        int rx = mx - leftPos, ry = my - topPos;
        // Gauge hover bands are relative to the panel: rows 44 to 56, the battery from x 6 to 87
        // and durability from x 90 to 170.
        if (ry >= 44 && ry < 57) {
            if (rx >= 6 && rx < 88) {
                g.renderTooltip(font, Component.translatable("tooltip.createandroids.battery.charge",
                    Math.round(v().chargeFraction() * 100)), mx, my);
            } else if (rx >= 90 && rx < 171) {
                g.renderComponentTooltip(font, List.of(
                    Component.translatable("gui.createandroids.durability.tip",
                        fmt(v().health()), fmt(v().maxHealth())),
                    Component.translatable("gui.createandroids.resistance.tip",
                        v().resistance()).withStyle(ChatFormatting.GRAY),
                    Component.translatable("gui.createandroids.repair.tip").withStyle(ChatFormatting.DARK_GRAY)),
                    mx, my);
            }
        }
    }

    /**
     * Static so both widget classes can play the same UI click sound.
     */
    static void click() {
        Minecraft.getInstance().getSoundManager()
            .play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
    }

    /**
     * One cycling command slot. Highlight means "this group matches the
     * active command"; the label shows that variant. Cycling while matching
     * pushes the new variant straight to the android.
     */
    private class CommandButton extends AbstractWidget {
        private final int group;
        private final AndroidCommand[] variants;
        /**
         * Index into variants for the label and icon shown. It is kept in LAST when the player
         * cycles or activates.
         */
        private int selected;

        CommandButton(int x, int y, int group) {
            super(x, y, 72, 34, Component.empty());
            this.group = group;
            this.variants = GROUPS[group];
            int cur = indexOf(v().command());
            // Opens on the variant the android is running if this group holds it; otherwise on the
            // group's last remembered variant.
            this.selected = cur >= 0 ? cur : LAST[group];
        }

        private int indexOf(AndroidCommand c) {
            for (int i = 0; i < variants.length; i++) {
                if (variants[i] == c) return i;
            }
            return -1;
        }

        /**
         * True when the android's current command belongs to this group, whichever variant is
         * selected.
         */
        private boolean groupActive() { return indexOf(v().command()) >= 0; }
        private AndroidCommand current() { return variants[selected]; }

        /** True when the cursor is on the cycle arrow (right edge). */
        private boolean overArrow(double mx, double my) {
            // Hit box of the 10x10 arrow sprite drawn at the same offset in renderWidget.
            return mx >= getX() + 60 && mx < getX() + 70 && my >= getY() + 2 && my < getY() + 12;
        }

        private void cycle(int dir) {
            // floorMod wraps in both directions: from index 0 with dir -1 in a 3-variant group,
            // the result is 2.
            selected = Math.floorMod(selected + dir, variants.length);
            LAST[group] = selected;
            click();
            // Only an active group pushes the new variant straight away. In an inactive group,
            // cycling changes just the label, and a left click on the body activates it.
            if (groupActive()) send(ModNetwork.SET_COMMAND, current().ordinal(), BlockPos.ZERO);
        }

        @Override
        public boolean mouseClicked(double mx, double my, int button) {
            if (!active || !visible || !isMouseOver(mx, my)) return false;
            // A right click anywhere on the button cycles forward. A left click cycles only on the
            // arrow, and only when there is more than one variant.
            if (button == 1 || (button == 0 && overArrow(mx, my) && variants.length > 1)) {
                cycle(1);
                return true;
            }
            if (button == 0) {
                click();
                LAST[group] = selected;
                // A left click on the body sends the shown variant's ordinal as the new command.
                send(ModNetwork.SET_COMMAND, current().ordinal(), BlockPos.ZERO);
                return true;
            }
            return false;
        }

        @Override
        public boolean mouseScrolled(double mx, double my, double sx, double sy) {
            if (isMouseOver(mx, my) && variants.length >= 2 && sy != 0) {
                // Scrolling down (negative sy) moves forward and scrolling up moves back.
                cycle(sy < 0 ? 1 : -1);
                return true;
            }
            return false;
        }

        @Override
        protected void renderWidget(GuiGraphics g, int mx, int my, float pt) {
            // resync with the android's current command
            int cur = indexOf(v().command());
            // While the group is active, the shown variant follows the android's command. A
            // variant picked by cycling stays on screen only once the view reports it.
            if (cur >= 0 && cur != selected) selected = cur;
            boolean on = cur >= 0;
            // States: 0 idle, 1 hovered, 2 active. The sprite is at u ATLAS+(state%2)*72, v
            // (state/2)*34, so active uses v 34 and hovered uses u ATLAS+72.
            int state = on ? 2 : (isHovered() ? 1 : 0);
            g.blit(BG, getX(), getY(), ATLAS + (state % 2) * 72, (state / 2) * 34, 72, 34, TW, TH);
            // command icon (rows 116+ of the atlas)
            int ord = current().ordinal();
            // Icons are chosen by enum ordinal, 8 per row at 20px, so ordinal 9 maps to u
            // ATLAS+20, v 136. Reordering AndroidCommand moves icons with it.
            g.blit(BG, getX() + 26, getY() + 3, ATLAS + (ord % 8) * 20, 116 + (ord / 8) * 20, 20, 20, TW, TH);
            // status LED lamp
            g.blit(BG, getX() + 5, getY() + 5, ATLAS + (on ? 25 : 20), 168, 5, 5, TW, TH);
            // cycle widget: 1 hover arrow + pip column when multi-variant
            if (variants.length > 1) {
                g.blit(BG, getX() + 60, getY() + 2, ATLAS + (overArrow(mx, my) ? 10 : 0), 168, 10, 10, TW, TH);
                for (int i = 0; i < variants.length; i++) {
                    // One 3x3 pip per variant, 4px apart, with the selected one lit.
                    g.fill(getX() + 5, getY() + 12 + i * 4, getX() + 8, getY() + 15 + i * 4,
                        i == selected ? 0xFFFFF0A8 : 0xFF5A3E18);
                }
            }
            // label: names wider than 66px shrink to fit
            var f = Minecraft.getInstance().font;
            Component label = Component.translatable(current().key());
            // The scale is capped at 0.75 and shrinks wider labels to 66px. A 110px label gives
            // 0.6. The max(1, ...) guards an empty label from division by zero.
            float scale = Math.min(0.75f, 66f / Math.max(1, f.width(label)));
            g.pose().pushPose();
            // Moves the origin to the button's horizontal centre, so the scaled text is centred by
            // offsetting half its unscaled width.
            g.pose().translate(getX() + 36, getY() + 25.5f, 0);
            g.pose().scale(scale, scale, 1f);
            // active command in light ink, idle labels in dark ink
            g.drawString(f, label, -f.width(label) / 2, 0, on ? 0xFFF6E2 : TEXT_DARK, false);
            // Restores the pose so the scale does not leak into later widgets.
            g.pose().popPose();

            if (isHovered()) {
                // Rebuilt on every hovered frame, so the tooltip always describes the currently
                // shown variant.
                var tip = Component.translatable("gui.createandroids.group." + GROUP_KEYS[group])
                    .withStyle(ChatFormatting.GOLD)
                    .append(Component.literal(": ").withStyle(ChatFormatting.GOLD))
                    .append(Component.translatable(current().key()).withStyle(ChatFormatting.YELLOW))
                    .append("\n")
                    .append(Component.translatable(current().key() + ".desc").withStyle(ChatFormatting.GRAY));
                if (current().board != null) {
                    // The board item key is built from the board enum name in lower case.
                    tip.append("\n").append(Component.translatable("gui.createandroids.needs",
                        Component.translatable("item.createandroids.expansion_board_" + current().board.name().toLowerCase()))
                        .withStyle(ChatFormatting.DARK_AQUA));
                }
                if (variants.length > 1) {
                    tip.append("\n").append(Component.translatable("gui.createandroids.switch_hint")
                        .withStyle(ChatFormatting.DARK_GRAY));
                }
                setTooltip(Tooltip.create(tip));
            }
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput out) {
            defaultButtonNarrationText(out);
        }
    }

    /** Atlas button: icon + label, 46x16 or 148x16 slices. */
    private class SteamButton extends AbstractButton {
        /**
         * The suppliers are called on every render, so the return button's icon and label follow
         * the view live.
         */
        private final Supplier<Integer> icon;
        private final Supplier<Component> label;
        private final Runnable action;

        SteamButton(int x, int y, int w, Supplier<Integer> icon,
                    Supplier<Component> label, Runnable action, String tipKey) {
            super(x, y, w, 16, Component.empty());
            this.icon = icon;
            this.label = label;
            this.action = action;
            setTooltip(Tooltip.create(Component.translatable(tipKey)));
        }

        @Override
        public void onPress() { action.run(); }

        @Override
        protected void renderWidget(GuiGraphics g, int mx, int my, float pt) {
            boolean h = isHovered();
            // A width of exactly 148 selects the wide sprite. Any other width uses the 46px
            // sprite, with the hovered copy 46px to the right.
            if (width == 148) {
                // wide button variant
                g.blit(BG, getX(), getY(), ATLAS, h ? 84 : 68, 148, 16, TW, TH);
            } else {
                g.blit(BG, getX(), getY(), ATLAS + (h ? 46 : 0), 100, 46, 16, TW, TH);
            }
            var f = Minecraft.getInstance().font;
            Component label = this.label.get();
            // small icon + label, centered together
            int tw = f.width(label);
            // 14 covers the 12px icon plus a 2px gap. A 30px label on a 46px button gives a total
            // of 44, so x0 = getX()+1.
            int total = tw + 14;
            int x0 = getX() + (width - total) / 2;
            g.blit(BG, x0, getY() + 2, ATLAS + icon.get() * 12, 156, 12, 12, TW, TH);
            g.drawString(f, label, x0 + 14, getY() + 4, TEXT_DARK, false);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput out) {
            defaultButtonNarrationText(out);
        }
    }
}
