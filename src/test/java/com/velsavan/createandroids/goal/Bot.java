package com.velsavan.createandroids.goal;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.TestWorld;
import com.velsavan.createandroids.block.ChargingStationBlockEntity;
import com.velsavan.createandroids.entity.AndroidCommand;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.entity.goal.ContainerUtil;
import com.velsavan.createandroids.network.ModNetwork;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;
import standin.Host;

/** An android deployed and set up as a player does it: gear in its slots, commands from its menu. */
final class Bot {
    private Bot() {}

    /** Deploys a prototype at pos with a full battery and the given boards (equipment slots 1, 2). */
    static AndroidEntity deploy(BlockPos pos, Item... boards) {
        AndroidEntity a = TestWorld.deploy(ModRegistry.PROTOTYPE_S0_ITEM.get(), pos);
        a.equipment.setItem(4, new ItemStack(ModRegistry.BATTERY.get()));
        for (int i = 0; i < boards.length; i++) a.equipment.setItem(1 + i, new ItemStack(boards[i]));
        return a;
    }

    /** The owner opens the android's menu and presses a button: one AndroidAction, as AndroidScreen sends it. */
    static void send(AndroidEntity a, int action, int value, BlockPos pos) {
        Host.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        a.interact(Host.serverPlayer, InteractionHand.MAIN_HAND);
        PacketDistributor.sendToServer(new ModNetwork.AndroidAction(Host.serverPlayer.containerMenu.containerId, action, value, pos));
    }

    static void command(AndroidEntity a, AndroidCommand c) { send(a, ModNetwork.SET_COMMAND, c.ordinal(), BlockPos.ZERO); }

    /** Ticks while the command is c (at most max ticks), then two more; returns the owner's new messages. */
    static String runWhile(AndroidEntity a, AndroidCommand c, int max) {
        var m = Host.serverPlayer.messages;
        int before = m.size();
        for (int i = 0; i < max && a.getCommand() == c; i++) TestWorld.tick(1);
        TestWorld.tick(2);
        return m.subList(before, m.size()).stream().map(Component::getString).collect(Collectors.joining("|"))
            .replace(a.getName().getString() + ": ", "");
    }

    static void set(int x, int y, int z, Block b) { set(new BlockPos(x, y, z), b.defaultBlockState()); }
    static void set(BlockPos p, BlockState s) { Host.level.setBlock(p, s, 3); }
    static BlockState at(int x, int y, int z) { return Host.level.getBlockState(new BlockPos(x, y, z)); }

    static int count(AndroidEntity a, Item item) { return a.storage.getItems().stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum(); }
    static int count(IItemHandler h, Item item) { return ContainerUtil.count(h, new ItemStack(item)); }

    static IItemHandler chest(int x, int z) {
        set(x, 0, z, net.minecraft.world.level.block.Blocks.CHEST);
        return ContainerUtil.handler(Host.level, new BlockPos(x, 0, z));
    }

    /** A charging station at pos with four energy crystals. */
    static void station(BlockPos pos) {
        set(pos, ModRegistry.CHARGING_STATION.get().defaultBlockState());
        ((ChargingStationBlockEntity) Host.level.getBlockEntity(pos)).inventory
            .setItem(ChargingStationBlockEntity.SLOT_CRYSTAL, new ItemStack(ModRegistry.ENERGY_CRYSTAL.get(), 4));
    }

    static <T extends Mob> T spawn(EntityType<T> type, int x, int z) {
        T m = type.create(Host.level);
        m.moveTo(x + 0.5, 0, z + 0.5, 0, 0);
        Host.level.addFreshEntity(m);
        return m;
    }
}
