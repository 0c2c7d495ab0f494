package com.velsavan.createandroids.item;

/** Capability boards an android can have installed. */
public enum BoardType {
    DEFENDER,
    FARMER,
    MINER,
    LUMBERJACK,
    SORTER;

    /** The board's base tool; sorting needs no tool. */
    public net.minecraft.world.item.ItemStack baseTool() {
        // Every call returns a new stack except SORTER, which returns the shared ItemStack.EMPTY.
        return switch (this) {
            case DEFENDER -> new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.IRON_SWORD);
            case FARMER -> new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.DIAMOND_HOE);
            case MINER -> new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.DIAMOND_PICKAXE);
            case LUMBERJACK -> new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.DIAMOND_AXE);
            case SORTER -> net.minecraft.world.item.ItemStack.EMPTY;
        };
    }
}
