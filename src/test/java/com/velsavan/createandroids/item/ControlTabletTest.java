/*
 * Tests the control tablet on both the server and client side of the test host: linking by using
 * it on an android, the list TabletScreen shows, opening the android's menu remotely with
 * TabletRequest packets, and unlinking. lastMessage reads the newest chat line sent to the server
 * player, and shownEntries reads the screen's list. Each test depends on its step order, since
 * renames, links and the open menu carry over from one step to the next.
 */
package com.velsavan.createandroids.item;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.client.screen.TabletScreen;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.menu.AndroidMenu;
import com.velsavan.createandroids.network.ModNetwork;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Host;

class ControlTabletTest {
    /**
     * Throws IndexOutOfBoundsException if the player has received no messages.
     */
    static String lastMessage() {
        List<Component> m = Host.serverPlayer.messages;
        return m.get(m.size() - 1).getString();
    }

    @SuppressWarnings("unchecked")
    static List<ModNetwork.TabletEntry> shownEntries() throws Exception {
        // Reads TabletScreen's private entries field by reflection; renaming that field makes this
        // throw NoSuchFieldException.
        var f = TabletScreen.class.getDeclaredField("entries");
        f.setAccessible(true);
        return (List<ModNetwork.TabletEntry>) f.get(Client.screen());
    }

    /** Job 14: link by use on the android; the tablet lists live and offline links; open remotely; unlink. */
    @Test
    void tablet() throws Exception {
        ServerPlayer player = TestWorld.fresh();
        // The android is 3 and 4 blocks off in x and z, which gives the distance 5 expected in its
        // entry.
        AndroidEntity a = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(3, 0, 4));
        a.storage.setItem(0, new ItemStack(Items.COAL));
        ItemStack tablet = new ItemStack(ModRegistry.CONTROL_TABLET.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, tablet);
        a.interact(player, InteractionHand.MAIN_HAND);
        assertEquals("Linked Android Prototype S0", lastMessage());
        UUID ghost = UUID.randomUUID();
        List<TabletLink> links = new ArrayList<>(ControlTabletItem.links(tablet));
        // The random UUID matches no entity, so this link must show as offline.
        links.add(new TabletLink(ghost, "Ghost", 1));
        ControlTabletItem.setLinks(tablet, links);

        // The rename happens after linking; using the tablet must refresh the stored link name to
        // Robo.
        a.setCustomName(Component.literal("Robo"));
        tablet.getItem().use(Host.level, player, InteractionHand.MAIN_HAND);
        List<ModNetwork.TabletEntry> shown = shownEntries();
        // Entries keep the link order: the live android first, the ghost second.
        assertEquals(2, shown.size());
        ModNetwork.TabletEntry live = shown.get(0);
        assertTrue(live.online());
        assertEquals("Robo", live.name());
        assertEquals(5, live.distance());
        assertEquals(a.getCommand().ordinal(), live.command());
        assertEquals("Robo", ControlTabletItem.links(tablet).get(0).name());
        assertFalse(shown.get(1).online());
        assertEquals("Ghost", shown.get(1).name());

        PacketDistributor.sendToServer(new ModNetwork.TabletRequest(ghost, ModNetwork.TABLET_OPEN));
        assertEquals("That android is offline", lastMessage());
        PacketDistributor.sendToServer(new ModNetwork.TabletRequest(a.getUUID(), ModNetwork.TABLET_OPEN));
        AndroidMenu menu = (AndroidMenu) player.containerMenu;
        assertTrue(menu.remote);
        assertTrue(((AndroidMenu) Minecraft.getInstance().player.containerMenu).view.remote());
        // A remote menu refuses every move.
        player.getInventory().setItem(9, new ItemStack(ModRegistry.BATTERY.get()));
        Client.click(menu.containerId, AndroidMenu.PLAYER_START, 0, ClickType.QUICK_MOVE);
        Client.click(menu.containerId, AndroidMenu.STORAGE_START, 0, ClickType.PICKUP);
        Client.click(menu.containerId, AndroidMenu.STORAGE_START, 0, ClickType.QUICK_MOVE);
        player.getInventory().setItem(10, new ItemStack(Items.COAL));
        Client.click(menu.containerId, AndroidMenu.PLAYER_START + 1, 0, ClickType.PICKUP);
        Client.click(menu.containerId, AndroidMenu.PLAYER_START + 1, 0, ClickType.PICKUP_ALL);
        // After every click, equipment slot 4 is still empty, storage keeps its coal, and the
        // cursor holds a single item.
        assertTrue(a.equipment.getItem(4).isEmpty());
        assertEquals(Items.COAL, a.storage.getItem(0).getItem());
        assertEquals(1, menu.getCarried().getCount());

        // Only this android's link is removed and the ghost remains. One tick later the remote
        // menu has closed, and a new open request no longer opens it.
        PacketDistributor.sendToServer(new ModNetwork.TabletRequest(a.getUUID(), ModNetwork.TABLET_UNLINK));
        assertEquals(List.of(ghost), ControlTabletItem.links(tablet).stream().map(TabletLink::id).toList());
        TestWorld.tick(1);
        assertSame(player.inventoryMenu, player.containerMenu);
        PacketDistributor.sendToServer(new ModNetwork.TabletRequest(a.getUUID(), ModNetwork.TABLET_OPEN));
        assertSame(player.inventoryMenu, player.containerMenu);
    }

    /** Linking again unlinks; a full tablet refuses a new link. */
    @Test
    void fullTablet() {
        ServerPlayer player = TestWorld.fresh();
        AndroidEntity a = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(3, 0, 0));
        ItemStack tablet = new ItemStack(ModRegistry.CONTROL_TABLET.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, tablet);
        a.interact(player, InteractionHand.MAIN_HAND);
        // Using the tablet a second time on the same android removes the link.
        a.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(lastMessage().startsWith("Unlinked"), lastMessage());
        assertTrue(ControlTabletItem.links(tablet).isEmpty());

        List<TabletLink> links = new ArrayList<>();
        // MAX_LINKS random links fill the tablet, and the refusal message gives the limit as 16.
        for (int i = 0; i < ControlTabletItem.MAX_LINKS; i++) links.add(new TabletLink(UUID.randomUUID(), "A" + i, 0));
        ControlTabletItem.setLinks(tablet, links);
        a.interact(player, InteractionHand.MAIN_HAND);
        assertEquals("The tablet is full (16 androids)", lastMessage());
        assertFalse(ControlTabletItem.isLinked(tablet, a.getUUID()));
        // The refused link opens no menu either.
        assertSame(player.inventoryMenu, player.containerMenu);
    }
}
