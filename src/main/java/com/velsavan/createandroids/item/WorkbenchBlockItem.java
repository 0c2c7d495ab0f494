/*
 * Passes the block and properties straight to BlockItem and adds no behaviour of its own.
 */
package com.velsavan.createandroids.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Block item for the workbench. */
public class WorkbenchBlockItem extends BlockItem {
    public WorkbenchBlockItem(Block block, Properties props) {
        super(block, props);
    }
}
