package com.velsavan.createandroids.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Capability boards an android can have installed. */
public enum BoardType {
    DEFENDER,
    FARMER,
    MINER,
    LUMBERJACK,
    SORTER;

    /** The board's base tool; sorting needs no tool. */
    public ItemStack baseTool() {
        // Every call returns a new stack except SORTER, which returns the shared ItemStack.EMPTY.
        return switch (this) {
            case DEFENDER -> new ItemStack(Items.IRON_SWORD);
            case FARMER -> new ItemStack(Items.DIAMOND_HOE);
            case MINER -> new ItemStack(Items.DIAMOND_PICKAXE);
            case LUMBERJACK -> new ItemStack(Items.DIAMOND_AXE);
            case SORTER -> ItemStack.EMPTY;
        };
    }
}
