/*
 * Tests the android's menu and the network actions sent to it. open() builds a fresh world,
 * deploys an android and opens its menu for the owner, keeping the android and container id in
 * static fields. action() and Client.click then address that id, so each test calls open() first.
 * Actions go through PacketDistributor.sendToServer as ModNetwork payloads, and the client menu's
 * view is checked after ticks that carry status updates.
 */
package com.velsavan.createandroids.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.client.screen.AndroidScreen;
import com.velsavan.createandroids.menu.AndroidMenu;
import com.velsavan.createandroids.network.ModNetwork;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Host;

class AndroidMenuTest {
    /**
     * Both fields are overwritten by every open() call, and the helpers read them.
     */
    static AndroidEntity android;
    static int id;

    /** A fresh world with a deployed android whose menu the owner has opened. */
    static AndroidMenu open() {
        ServerPlayer player = TestWorld.fresh();
        android = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), new BlockPos(2, 0, 0));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        android.interact(player, InteractionHand.MAIN_HAND);
        // Every click and AndroidAction packet in these tests addresses this container id.
        id = player.containerMenu.containerId;
        return (AndroidMenu) player.containerMenu;
    }

    static void action(int action, int value, BlockPos pos) {
        // value carries a command ordinal for SET_COMMAND and pos carries the point for SET_HOME,
        // SET_FARM and SET_GUARD; other actions pass 0 and BlockPos.ZERO.
        PacketDistributor.sendToServer(new ModNetwork.AndroidAction(id, action, value, pos));
    }

    static String lastMessage() {
        List<net.minecraft.network.chat.Component> m = Host.serverPlayer.messages;
        return m.get(m.size() - 1).getString();
    }

    /** Job 4: owner only; shift-click sorts into the filtered slots; status resent; rename. */
    @Test
    void menu() {
        AndroidMenu server = open();
        AndroidEntity a = android;
        ServerPlayer other = new ServerPlayer(Host.serverPlayer.server, Host.level, new GameProfile(UUID.randomUUID(), "Other"));
        // A player who does not own the android gets no menu and stays on their own inventory
        // menu.
        a.interact(other, InteractionHand.MAIN_HAND);
        assertSame(other.inventoryMenu, other.containerMenu);
        AndroidMenu client = (AndroidMenu) Minecraft.getInstance().player.containerMenu;
        assertInstanceOf(AndroidScreen.class, Client.screen());
        // The view names this entity and is not remote, since the menu was opened by using the
        // android directly.
        assertEquals(a.getId(), client.view.entityId());
        assertFalse(client.view.remote());
        a.setHome(new BlockPos(9, 0, 9));
        // The new home reaches the client view only after ticks carry a status update.
        TestWorld.tick(5);
        assertEquals(new BlockPos(9, 0, 9), client.view.home().orElseThrow());

        // Shift-click from the player inventory: each item finds the first free slot its filter takes.
        Item[] items = {Items.COAL_ORE, ModRegistry.BATTERY.get(), ModRegistry.RESIST_CHIP_1.get(), ModRegistry.INV_CHIP_1.get(),
            ModRegistry.BOARD_MINER.get(), ModRegistry.BOARD_FARMER.get(), ModRegistry.CHIP_EVA.get()};
        // Coal ore goes to 7, the first slot that takes it; the farmer board goes to 2 because the
        // miner board already holds 1; none of these items takes slot 5.
        int[] lands = {7, 4, 6, 3, 1, 2, 0};
        for (int i = 0; i < items.length; i++) {
            Host.serverPlayer.getInventory().setItem(9, new ItemStack(items[i]));
            Client.click(id, AndroidMenu.PLAYER_START, 0, ClickType.QUICK_MOVE);
            assertEquals(items[i], server.getSlot(lands[i]).getItem().getItem(), "item " + i);
        }
        assertTrue(server.getSlot(5).getItem().isEmpty());

        TestWorld.tick(5);
        // The tier 1 inventory chip now in slot 3 raises storage from 9 to 9 + 9 = 18.
        assertEquals(18, client.view.storage());
        // The name is trimmed, so " Robo " becomes "Robo"; a blank name clears the custom name.
        PacketDistributor.sendToServer(new ModNetwork.Rename(id, " Robo "));
        assertEquals("Robo", a.getCustomName().getString());
        TestWorld.tick(5);
        assertEquals("Robo", client.view.name());
        PacketDistributor.sendToServer(new ModNetwork.Rename(id, "  "));
        assertFalse(a.hasCustomName());
    }

    /** Storage is gated by the inventory chip: 9 + 9 per tier, in the menu and in insert. */
    @Test
    void capacityGating() {
        AndroidMenu menu = open();
        AndroidEntity a = android;
        // With no inventory chip only 9 storage slots are open: offset 8 is active, while offset 9
        // is inactive and takes nothing.
        assertTrue(menu.getSlot(AndroidMenu.STORAGE_START + 8).isActive());
        assertFalse(menu.getSlot(AndroidMenu.STORAGE_START + 9).isActive());
        assertFalse(menu.getSlot(AndroidMenu.STORAGE_START + 9).mayPlace(new ItemStack(Items.COAL)));
        // 640 coal into 9 slots of 64 stores 576 and returns 64, leaving the storage full so the
        // android no longer picks up coal.
        ItemStack rest = a.insert(new ItemStack(Items.COAL, 64 * 10));
        assertEquals(64, rest.getCount());
        assertTrue(a.isStorageFull());
        assertFalse(a.wantsToPickUp(new ItemStack(Items.COAL)));

        // Tier 3 gives 9 + 27 = 36, which opens the last storage slot just before PLAYER_START and
        // lets the leftover 64 fit; tier 2 gives 27.
        a.equipment.setItem(3, new ItemStack(ModRegistry.INV_CHIP_3.get()));
        assertEquals(36, a.storageCapacity());
        assertTrue(menu.getSlot(AndroidMenu.PLAYER_START - 1).isActive());
        assertFalse(a.isStorageFull());
        assertTrue(a.insert(rest).isEmpty());
        a.equipment.setItem(3, new ItemStack(ModRegistry.INV_CHIP_2.get()));
        assertEquals(27, a.storageCapacity());
    }

    /** Job 5: commands, return toggle, points with action-bar messages, clear home. */
    @Test
    void commands() {
        open();
        AndroidEntity a = android;
        a.equipment.setItem(1, new ItemStack(ModRegistry.BOARD_MINER.get()));
        // MINE is accepted with the miner board and records the android's own block as work
        // origin; a tick later it holds a diamond pickaxe.
        action(ModNetwork.SET_COMMAND, AndroidCommand.MINE.ordinal(), BlockPos.ZERO);
        assertEquals(AndroidCommand.MINE, a.getCommand());
        assertEquals(a.blockPosition(), a.getWorkOrigin());
        TestWorld.tick(1);
        assertEquals(Items.DIAMOND_PICKAXE, a.getMainHandItem().getItem());

        action(ModNetwork.TOGGLE_RETURN, 0, BlockPos.ZERO);
        assertTrue(a.returnsHome());
        action(ModNetwork.SET_HOME, 0, new BlockPos(5, 0, -5));
        assertEquals(new BlockPos(5, 0, -5), a.getHome());
        assertEquals("Home set to 5 0 -5", lastMessage());
        action(ModNetwork.SET_FARM, 0, new BlockPos(6, 1, 6));
        assertEquals(new BlockPos(6, 1, 6), a.getFarm());
        assertEquals("Farm point set to 6 1 6", lastMessage());
        action(ModNetwork.SET_GUARD, 0, new BlockPos(7, 2, 7));
        assertEquals(new BlockPos(7, 2, 7), a.getGuardPos());
        assertEquals("Guard point set to 7 2 7", lastMessage());

        // finishWork sends the android home when a home is set, with the translated reason in the
        // player's message; once CLEAR_HOME removes the home, the same call falls back to FOLLOW.
        a.finishWork("reason.createandroids.nothing_found");
        assertEquals(AndroidCommand.GO_HOME, a.getCommand());
        assertTrue(lastMessage().endsWith("Nothing found"), lastMessage());
        action(ModNetwork.CLEAR_HOME, 0, BlockPos.ZERO);
        assertNull(a.getHome());
        action(ModNetwork.SET_COMMAND, AndroidCommand.MINE.ordinal(), BlockPos.ZERO);
        a.finishWork("reason.createandroids.nothing_found");
        assertEquals(AndroidCommand.FOLLOW, a.getCommand());
        action(ModNetwork.SET_COMMAND, AndroidCommand.SIT.ordinal(), BlockPos.ZERO);
        assertEquals(AndroidCommand.SIT, a.getCommand());
        // On the next tick after SIT the android's main hand is empty.
        TestWorld.tick(1);
        assertTrue(a.getMainHandItem().isEmpty());
    }

    /** A command whose board is missing is refused, naming the board; boards count in slot 1 or 2. */
    @Test
    void boardRefusal() {
        open();
        AndroidEntity a = android;
        // Without a defender board GUARD_AREA is refused, the command stays FOLLOW and the message
        // names the missing board.
        action(ModNetwork.SET_COMMAND, AndroidCommand.GUARD_AREA.ordinal(), BlockPos.ZERO);
        assertEquals(AndroidCommand.FOLLOW, a.getCommand());
        assertEquals("Needs: Defender Expansion Board", lastMessage());
        action(ModNetwork.SET_COMMAND, AndroidCommand.MINE.ordinal(), BlockPos.ZERO);
        assertEquals("Needs: Miner Expansion Board", lastMessage());
        // A refused MINE records no work origin.
        assertNull(a.getWorkOrigin());

        // A board in slot 2 counts as well; GUARD_AREA records no work origin, and a tick later
        // the android holds an iron sword.
        a.equipment.setItem(2, new ItemStack(ModRegistry.BOARD_DEFENDER.get()));
        action(ModNetwork.SET_COMMAND, AndroidCommand.GUARD_AREA.ordinal(), BlockPos.ZERO);
        assertEquals(AndroidCommand.GUARD_AREA, a.getCommand());
        assertNull(a.getWorkOrigin());
        TestWorld.tick(1);
        assertEquals(Items.IRON_SWORD, a.getMainHandItem().getItem());
    }
}
