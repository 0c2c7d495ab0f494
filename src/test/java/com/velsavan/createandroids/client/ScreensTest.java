/*
 * Drives the mod's client screens through the Client and Host helpers and checks what reaches the
 * android on the server. androidScreen opens AndroidScreen by using an android with an empty hand.
 * It then presses, clicks, scrolls and types into the widgets by their index in children(), and
 * checks the android's command, points and name and the texts a render draws. tabletScreen links
 * six androids to a control tablet, pages through TabletScreen, unlinks one and opens another's
 * menu remotely. Each test starts from TestWorld.fresh() before touching any screen.
 */
package com.velsavan.createandroids.client;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.client.screen.*;
import com.velsavan.createandroids.entity.*;
import com.velsavan.createandroids.item.*;
import com.velsavan.createandroids.menu.AndroidMenu;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.*;

class ScreensTest {
    /**
     * Returns the text of the newest message the server player has received; with no messages it
     * throws, so call it only after an action that reports.
     */
    static String lastMessage() {
        var m = Host.serverPlayer.messages;
        return m.get(m.size() - 1).getString();
    }

    /** Focuses the box, clears it and types the text. */
    static void type(Screen s, AbstractWidget box, String text) {
        // Pressing the box with button 0 focuses it, so the key and character events that follow
        // go to it through the screen.
        Client.press(box, 0);
        // 259 is GLFW's Backspace key code; with the cursor at the end, forty presses clear up to
        // forty characters of leftover text before typing.
        for (int i = 0; i < 40; i++) s.keyPressed(259, 0, 0);
        for (char c : text.toCharArray()) s.charTyped(c, 0);
    }

    /** AndroidScreen's buttons reach the android; the readout follows the status updates; the name is sent on Enter and on close. */
    @Test
    void androidScreen() {
        var player = TestWorld.fresh();
        // Equipment slots 1 and 2 get the miner and lumberjack boards and slot 4 a battery, so the
        // work group can run MINE and CHOP but lacks the farmer's board.
        AndroidEntity a = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(2, 0, 3));
        a.equipment.setItem(1, new ItemStack(ModRegistry.BOARD_MINER.get()));
        a.equipment.setItem(2, new ItemStack(ModRegistry.BOARD_LUMBERJACK.get()));
        a.equipment.setItem(4, new ItemStack(ModRegistry.BATTERY.get()));
        // An empty main hand makes the interaction open the android's menu, which the client shows
        // as AndroidScreen.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        a.interact(player, InteractionHand.MAIN_HAND);
        Screen s = Client.screen();
        assertInstanceOf(AndroidScreen.class, s);
        // Widgets are looked up by position: 0 name, 1 to 4 command groups, 5 return toggle, 6 to
        // 8 the x y z boxes, 9 to 11 the home, farm and guard buttons.
        List<AbstractWidget> w = s.children(); // name, 4 command groups, return, x y z, home farm guard
        AbstractWidget move = w.get(1), work = w.get(2);

        // Button 0 on the work group sends the command the group currently shows, here MINE.
        Client.press(work, 0);
        assertEquals(AndroidCommand.MINE, a.getCommand());
        TestWorld.tick(5); // the status update: the group runs now, so cycling it sends
        Client.press(work, 1);
        assertEquals(AndroidCommand.CHOP, a.getCommand());
        TestWorld.tick(5);
        // The point 65 across and 7 down from the group's corner is its arrow; stepping onto the
        // farmer's command only sends a message naming the missing board.
        Client.clickAt(work.getX() + 65, work.getY() + 7, 0); // the arrow
        assertEquals("Needs: Farmer Expansion Board", lastMessage());
        s.mouseScrolled(work.getX() + 10, work.getY() + 20, 0, -1); // wraps round to the first
        assertEquals(AndroidCommand.MINE, a.getCommand());
        // The message count is kept so the check after the move group proves that neither press
        // reported anything.
        int said = player.messages.size();
        Client.press(move, 1); // a group not running only changes what it shows
        assertEquals(AndroidCommand.MINE, a.getCommand());
        Client.press(move, 0);
        assertEquals(AndroidCommand.SIT, a.getCommand());
        assertEquals(said, player.messages.size());

        // Index 5 is the return toggle; no home is set yet, so the readout shows "Home: not set".
        Client.press(w.get(5), 0);
        assertTrue(a.returnsHome());
        assertTrue(Client.render(0, 0).texts.contains("Home: not set"));
        // x becomes -7 and the y box is left alone, giving 0; the "-" typed for z cannot be read
        // as a number.
        type(s, w.get(6), "-7");
        type(s, w.get(8), "-"); // falls back to the android's own z
        Client.press(w.get(9), 0);
        // The expected z comes from the client menu's view, the position the last status update
        // reported, which the screen uses when a box does not parse.
        int z = ((AndroidMenu) Minecraft.getInstance().player.containerMenu).view.pos().getZ(); // from the last status update
        assertEquals("Home set to -7 0 " + z, lastMessage());
        // The farm and guard buttons read the boxes as they stand, so both get -7 64 z while home
        // keeps the earlier -7 0 z.
        type(s, w.get(7), "64");
        Client.press(w.get(10), 0);
        Client.press(w.get(11), 0);
        assertEquals(List.of(new BlockPos(-7, 0, z), new BlockPos(-7, 64, z), new BlockPos(-7, 64, z)), List.of(a.getHome(), a.getFarm(), a.getGuardPos()));
        // These ticks bring a status update, so the readout reflects the new points and the SIT
        // command the move group set.
        TestWorld.tick(5);
        var g = Client.render(0, 0);
        assertTrue(g.texts.containsAll(List.of("Status: Sit", "Home: -7 0 " + z, "Farm: -7 64 " + z, "Guard: -7 64 " + z, "Power: 100%", "Return: Home", "Inventory")), g.texts.toString());

        type(s, w.get(0), "Robo");
        // 257 is GLFW's Enter key code; it confirms the typed name, and the android is renamed
        // Robo at once.
        s.keyPressed(257, 0, 0);
        assertEquals("Robo", a.getCustomName().getString());
        // Refocusing the name box and typing 't' leaves "Robot" as an unconfirmed edit.
        Client.press(w.get(0), 0);
        s.charTyped('t', 0);
        s.keyPressed(256, 0, 0); // Escape closes, sending the unconfirmed edit
        assertNull(Client.screen());
        // Closing the screen also closes the server menu, leaving the player on their own
        // inventory menu.
        assertSame(player.inventoryMenu, player.containerMenu);
        assertEquals("Robot", a.getCustomName().getString());
    }

    /** TabletScreen: pages of five, the wheel and arrows turn them, X unlinks and drops the row, "open" opens the remote menu. */
    @Test
    void tabletScreen() {
        var player = TestWorld.fresh();
        ItemStack tablet = new ItemStack(ModRegistry.CONTROL_TABLET.get());
        List<AndroidEntity> as = new ArrayList<>();
        // The loop places six androids at x -5, -3, -1, 1, 3, 5 named A0 to A5, and links each by
        // using the tablet on it: one full page of five plus one more.
        for (int i = 0; i < 6; i++) {
            AndroidEntity a = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(2 * i - 5, 0, 4));
            a.setCustomName(Component.literal("A" + i));
            player.setItemInHand(InteractionHand.MAIN_HAND, tablet);
            a.interact(player, InteractionHand.MAIN_HAND);
            as.add(a);
        }
        // Using the tablet in the air opens TabletScreen on the client.
        tablet.getItem().use(Host.level, player, InteractionHand.MAIN_HAND);
        Screen s = Client.screen();
        assertInstanceOf(TabletScreen.class, s);
        // The panel is 256 by 200 and centred, and every click position below is an offset from
        // this corner.
        int left = (Client.width - 256) / 2, top = (Client.height - 200) / 2;
        var texts = Client.render(0, 0).texts;
        assertTrue(texts.containsAll(List.of("A0", "A4", "1/2")) && !texts.contains("A5"), texts.toString());
        s.mouseScrolled(0, 0, 0, -1);
        s.mouseScrolled(0, 0, 0, -1);
        texts = Client.render(0, 0).texts;
        assertTrue(texts.containsAll(List.of("A5", "2/2")) && !texts.contains("A0"), texts.toString());
        // The left arrow at 100, 185 goes back to page 1; the scroll after it returns to page 2
        // for the unlink.
        Client.clickAt(left + 100, top + 185, 0); // the left arrow
        assertTrue(Client.render(0, 0).texts.contains("1/2"));
        s.mouseScrolled(0, 0, 0, -1);

        // Rows start at 14, 26 and are 30 apart, with the X button 214 across and the open button
        // 192 across; this click hits A5's X.
        Client.clickAt(left + 14 + 214, top + 26 + 14, 0); // X on the only row of page 2
        // The tablet's stored links still hold A0 to A4 in their first order, so the unlink
        // removed only that one entry.
        assertEquals(as.subList(0, 5).stream().map(AndroidEntity::getUUID).toList(),
            ControlTabletItem.links(tablet).stream().map(TabletLink::id).toList());
        texts = Client.render(0, 0).texts;
        // Five links fit one page, so the page counter "1/2" is gone and page 1 shows again.
        assertTrue(texts.contains("A0") && !texts.contains("A5") && !texts.contains("1/2"), texts.toString());

        // One row down on page 1 is A1, and its open button asks the server to open A1's menu from
        // afar.
        Client.clickAt(left + 14 + 192, top + 26 + 30 + 14, 0); // open A1
        AndroidMenu menu = (AndroidMenu) player.containerMenu;
        assertSame(as.get(1), menu.android);
        // remote is set for a menu opened through the tablet, unlike the direct interact in
        // androidScreen.
        assertTrue(menu.remote);
        assertInstanceOf(AndroidScreen.class, Client.screen());
    }
}
