/*
 * Drives the workbench the way a player would: place it by right-click, open it, then send client
 * clicks that move ingots into the grid and take the result. After the steps it checks both the
 * server menu and the client's copy, so slot syncing is covered as well as recipe matching. count
 * sums an item over the 36 player inventory slots.
 */
package com.velsavan.createandroids.block;

import static org.junit.jupiter.api.Assertions.*;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.client.screen.WorkbenchScreen;
import com.velsavan.createandroids.menu.WorkbenchMenu;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Host;

class WorkbenchTest {
    static Item mc(String id) { return BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(id)); }

    static int count(ServerPlayer p, Item item) {
        int n = 0;
        for (int i = 0; i < 36; i++) if (p.getInventory().getItem(i).is(item)) n += p.getInventory().getItem(i).getCount();
        return n;
    }

    @Test
    void workbenchCraftsThroughItsMenu() {
        ServerPlayer p = TestWorld.fresh();
        BlockPos pos = new BlockPos(1, 0, 1);
        assertTrue(TestWorld.useOn(new ItemStack(ModRegistry.WORKBENCH_ITEM.get()), pos).consumesAction());
        Host.level.getBlockState(pos).useWithoutItem(Host.level, p, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        assertInstanceOf(WorkbenchScreen.class, Client.screen());
        AbstractContainerMenu server = p.containerMenu, client = Minecraft.getInstance().player.containerMenu;
        assertInstanceOf(WorkbenchMenu.class, server);
        assertInstanceOf(WorkbenchMenu.class, client);
        Item copper = mc("copper_ingot"), gold = mc("gold_ingot"), brass = ModRegistry.BRASS_PLATING.get();
        for (int i = 0; i < 4; i++) p.getInventory().setItem(i, new ItemStack(i % 2 == 0 ? copper : gold, 3));
        p.getInventory().setItem(4, new ItemStack(copper, 2));
        p.getInventory().setItem(5, new ItemStack(gold, 2));
        // "CG/GC" in the lower right of the grid, three of each: pick up a hotbar stack, drop it on a cell.
        int[] cells = {5, 6, 9, 8};
        for (int i = 0; i < 4; i++) {
            Client.click(server.containerId, 37 + i, 0, ClickType.PICKUP);
            Client.click(server.containerId, cells[i], 0, ClickType.PICKUP);
        }
        // One craft gives 4 brass, and 3 of each ingot per cell allows three crafts.
        assertEquals(4, client.getSlot(0).getItem().getCount());
        assertTrue(client.getSlot(0).getItem().is(brass));

        // Picking up the result crafts once and takes one ingot from each cell (3 to 2).
        Client.click(server.containerId, 0, 0, ClickType.PICKUP);
        assertEquals(4, server.getCarried().getCount());
        for (int c : cells) assertEquals(2, server.getSlot(c).getItem().getCount());
        assertTrue(client.getSlot(0).getItem().is(brass));
        // Slot 43 is hotbar 6, which is empty, so the carried 4 brass go there; the quick-move
        // then crafts the two remaining rounds, 4 + 8 = 12 brass.
        Client.click(server.containerId, 43, 0, ClickType.PICKUP); // hotbar 6
        Client.click(server.containerId, 0, 0, ClickType.QUICK_MOVE);
        assertEquals(12, count(p, brass));
        for (int c : cells) assertTrue(server.getSlot(c).getItem().isEmpty());
        assertTrue(client.getSlot(0).getItem().isEmpty());

        // "CC/GG" is no recipe.
        Client.click(server.containerId, 41, 0, ClickType.PICKUP);
        Client.click(server.containerId, 1, 1, ClickType.PICKUP);
        Client.click(server.containerId, 2, 1, ClickType.PICKUP);
        Client.click(server.containerId, 42, 0, ClickType.PICKUP);
        Client.click(server.containerId, 4, 1, ClickType.PICKUP);
        Client.click(server.containerId, 5, 1, ClickType.PICKUP);
        assertEquals(1, server.getSlot(5).getItem().getCount());
        assertTrue(client.getSlot(0).getItem().isEmpty());
        Client.screen().onClose();
        assertNull(Client.screen());
        // Closing the screen returns the grid to the player: 8 copper less the 3 crafted and the 3
        // in those stacks leaves 2, and gold likewise.
        assertEquals(List.of(2, 2), List.of(count(p, copper), count(p, gold)));
    }
}
