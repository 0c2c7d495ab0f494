package com.velsavan.createandroids.goal;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.network.ModNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;
import standin.Host;

/** An android deployed and set up as a player does it: gear in its slots, commands from its menu. */
final class Bot {
    private Bot() {}

    /** Deploys a prototype at pos with a full battery and the given boards (slots 1, 2). */
    static AndroidEntity deploy(BlockPos pos, Item... boards) {
        AndroidEntity a = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), pos);
        a.equipment.setItem(4, new ItemStack(ModRegistry.BATTERY.get()));
        for (int i = 0; i < boards.length; i++) a.equipment.setItem(1 + i, new ItemStack(boards[i]));
        return a;
    }

    /** Opens the android's menu and sends one AndroidAction as AndroidScreen does. */
    static void send(AndroidEntity a, int action, int value, BlockPos pos) {
        Host.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        a.interact(Host.serverPlayer, InteractionHand.MAIN_HAND);
        PacketDistributor.sendToServer(new ModNetwork.AndroidAction(Host.serverPlayer.containerMenu.containerId, action, value, pos));
    }

    static void command(AndroidEntity a, AndroidCommand c) { send(a, ModNetwork.SET_COMMAND, c.ordinal(), BlockPos.ZERO); }

    static void set(int x, int y, int z, Block b) { set(new BlockPos(x, y, z), b.defaultBlockState()); }
    static void set(BlockPos p, BlockState s) { Host.level.setBlock(p, s, 3); }
    static BlockState at(int x, int y, int z) { return Host.level.getBlockState(new BlockPos(x, y, z)); }

    static int count(AndroidEntity a, Item item) {
        int n = 0;
        for (ItemStack s : a.storage.getItems()) if (s.is(item)) n += s.getCount();
        return n;
    }

    /** Ticks until the android's command is no longer c, at most max ticks; returns the last owner message. */
    static String runUntilDone(AndroidEntity a, AndroidCommand c, int max) {
        for (int i = 0; i < max && a.getCommand() == c; i++) TestWorld.tick(1);
        var m = Host.serverPlayer.messages;
        return m.isEmpty() ? "" : m.get(m.size() - 1).getString();
    }
}
