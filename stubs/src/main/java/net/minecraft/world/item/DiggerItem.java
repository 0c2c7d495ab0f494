// Stand-in for Minecraft's DiggerItem.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends Item {
    private final TagKey<Block> blocks;

    public DiggerItem(TagKey<Block> blocks, Properties properties) { super(properties.durability(1561)); this.blocks = blocks; }
    @Override public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return state.is(blocks); }
    /**
     * Speed is fixed at 8 here; Minecraft derives it from the tool's tier.
     */
    @Override public float getDestroySpeed(ItemStack stack, BlockState state) { return state.is(blocks) ? 8.0F : 1.0F; }
}
